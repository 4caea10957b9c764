/*
 * Serializable holder of four public strings: a scan's status text, its no-result text, and its
 * start and finish stamps. It has no behaviour.
 */
package com.valvora.antivirus.batterysaver.helper;

import java.io.Serializable;

/**
 * 扫描信息
 */
public class AntiVirusManager$JOTTI_META implements Serializable {
    public String finishstamp;
    public String statustext;
    public String noresulttext;
    public String startstamp;
}
