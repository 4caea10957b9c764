package app.battery;

/**
 * Options for showing a resource transcoded to TranscodeType.
 */
public class TranscoderOptions<CHILD extends TranscoderOptions<CHILD, TranscodeType>, TranscodeType> {
}
