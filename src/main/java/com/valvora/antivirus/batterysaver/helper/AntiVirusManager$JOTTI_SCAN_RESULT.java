/*
 * Serializable container that ties a string id to one meta record and a map of scanner entries
 * keyed by string.
 */
package com.valvora.antivirus.batterysaver.helper;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 扫描结果
 */

public class AntiVirusManager$JOTTI_SCAN_RESULT implements Serializable {
    public AntiVirusManager$JOTTI_META meta;
    public HashMap<String, AntiVirusManager$JOTTI_SCANNER> filescanner;
    public String id;
}
