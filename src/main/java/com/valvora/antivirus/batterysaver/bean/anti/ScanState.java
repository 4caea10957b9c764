package com.valvora.antivirus.batterysaver.bean.anti;

/**
 * MD5Entity parcels these by ordinal, so add new constants only at the end.
 */
public enum ScanState{
    SCAN_READY,//准备扫描
    SCAN_ING,//扫描中
    SCAN_FAIL,//扫描失败
    SCAN_SUCCESS//扫描成功
}
