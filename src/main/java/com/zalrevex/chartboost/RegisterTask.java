/*
 * Runnable that starts the SDK through the ChartboostWrapper singleton whenever it is run.
 */
package com.zalrevex.chartboost;

final class RegisterTask implements Runnable {
    @Override
    public void run() {
        ChartboostWrapper.getInstance().startSdk();

    }
}
