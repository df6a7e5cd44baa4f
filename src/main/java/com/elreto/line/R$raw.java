package com.elreto.line;

/**
 * Resource ids for raw files. The type byte here is 0x0e, so beep takes entry 0 as 0x7f0e0000.
 */
public final class R$raw {
  public static final int beep = 0x7f0e0000;

  private R$raw() {}
}
