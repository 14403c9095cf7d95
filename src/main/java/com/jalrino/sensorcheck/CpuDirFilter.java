/*
 * Keeps only directory entries named as per-core folders.
 */
package com.jalrino.sensorcheck;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts only the per-core folders cpu0, cpu1, ... of /sys/devices/system/cpu/, so their count is
 * the core count.
 */
class CpuDirFilter implements FileFilter {
    public boolean accept(File pathname) {
        // Pattern.matches needs the whole name to match, so entries such as cpufreq or cpuidle are
        // rejected.
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }
}
