/*
 * Keeps the previous byte total and time between calls to update, and turns the change since the
 * last call into a percentage stored in usagePercent.
 */
package com.obrazo.sdk.utils;

public final class DataUsageCalculator {
    public long lastBytes = 0;
    public long lastTime = 0;
    public int usagePercent = 0;

    public final void update(String[] fields) {
        long currentTime = Long.parseLong(fields[4], 10);
        long sum = 0;
        boolean first = true;
        // Sums every value except the leading label
        for (String field : fields) {
            if (first) {
                first = false;
            } else {
                sum += Long.parseLong(field, 10);
            }
        }
        long timeDelta = currentTime - this.lastTime;
        long bytesDelta = sum - this.lastBytes;
        // Example from the zero state with fields x,10,20,30,40: time is 40 and the sum is 100, so
        // (100 - 40) / 100 * 100 gives 60; a zero byte delta makes the float division NaN or
        // infinite, which the int cast turns into 0 or an int limit.
        this.usagePercent = (int) ((((float) (bytesDelta - timeDelta)) / ((float) bytesDelta)) * 100.0f);
        this.lastBytes = sum;
        this.lastTime = currentTime;
    }
}
