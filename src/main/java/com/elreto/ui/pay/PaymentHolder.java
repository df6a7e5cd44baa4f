package com.elreto.ui.pay;

public class PaymentHolder {
    private Counter config;

    public Counter getConfig() {
        return config;
    }

    /**
     * getCount always throws a NullPointerException.
     */
    public static class Counter {
        public int getCount() {
            throw null;
        }
    }
}
