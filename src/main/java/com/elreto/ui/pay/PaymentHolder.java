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
        /**
         * The order's pay state: 1 once it is paid.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public int getCount() {
            throw null;
        }
    }
}
