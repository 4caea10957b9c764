package app.battery;

/**
 * Transcoder options that fit any transcode type.
 */
public final class GenericTranscoderOptions<TranscodeType>
        extends TranscoderOptions<GenericTranscoderOptions<TranscodeType>, TranscodeType> {
}
