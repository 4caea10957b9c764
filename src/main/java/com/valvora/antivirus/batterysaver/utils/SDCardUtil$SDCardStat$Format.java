/*
 * Enumerates file-system format names as lowercase enum constants.
 */
package com.valvora.antivirus.batterysaver.utils;

public enum SDCardUtil$SDCardStat$Format {
    vfat,
    exfat,
    ext4,
    fuse,
    sdcardfs,
    texfat,
}
