package com.elreto.ui.main;

public final class R$xml {
    /**
     * Decimal form of 0x7f120001: package 0x7f, type 0x12, entry 1.
     */
    public static final int network_security_config = 2131886081;

    private R$xml() {
    }
}
