/*
 * Serializable holder of one scanner's result strings: signature file date, result text, CSS class
 * and malware name.
 */
package com.valvora.antivirus.batterysaver.helper;

import java.io.Serializable;

/**
 * 扫描结果
 */
public class AntiVirusManager$JOTTI_SCANNER implements Serializable {
    public String sigfiledate;
    public String resulttext;
    public String cssresultclass;
    public String malwarename;
}
