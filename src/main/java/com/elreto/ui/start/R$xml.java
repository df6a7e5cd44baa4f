package com.elreto.ui.start;

/**
 * The type byte here is 0x12, not 0x0f, so these IDs never collide with string IDs.
 */
public final class R$xml {
  public static final int network_security_config = 0x7f120001;

  private R$xml() {
  }
}
