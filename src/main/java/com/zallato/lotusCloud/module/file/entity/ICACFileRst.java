/*
 * Holds the state of the company's anti-corruption file process as the server reports it. There
 * are no setters, so the object only reflects the last fetch.
 */
package com.zallato.lotusCloud.module.file.entity;

/**
 * The company's anti-corruption files: the four originals to read (lotusOriginalFile1 to 4, file
 * URLs), the picture of the signed file sent back (lotusFileImage) and its audit state
 * (lotusFileAuditStatus "1" to send, "2" to send back, "3" in audit, "4" refused with
 * lotusFileAuditReason, "5" approved).
 */
public class ICACFileRst {
    private String lotusOriginalFile1;
    private String lotusOriginalFile2;
    private String lotusOriginalFile3;
    private String lotusOriginalFile4;
    private String lotusFileImage;
    /**
     * This is text, not a number, so compare it with equals against "1" to "5". A missing value is
     * null and matches none of them.
     */
    private String lotusFileAuditStatus;
    /**
     * Empty or null unless the status is "4".
     */
    private String lotusFileAuditReason;

    public String getLotusOriginalFile1() {
        return lotusOriginalFile1;
    }

    public String getLotusOriginalFile2() {
        return lotusOriginalFile2;
    }

    public String getLotusOriginalFile3() {
        return lotusOriginalFile3;
    }

    public String getLotusOriginalFile4() {
        return lotusOriginalFile4;
    }

    public String getLotusFileImage() {
        return lotusFileImage;
    }

    public String getLotusFileAuditStatus() {
        return lotusFileAuditStatus;
    }

    public String getLotusFileAuditReason() {
        return lotusFileAuditReason;
    }
}
