package app.battery;

import com.valvora.antivirus.batterysaver.bean.ProcessInfo;

import java.util.List;

/**
 * The processes the CPU cooler is about to stop.
 */
public class CpuCoolerAdapter extends ProcessListAdapter {

    public CpuCoolerAdapter(List<ProcessInfo> items) {
        setData(items);
    }
}
