package com.ralnoto.banbiqi;

public final class R$raw {
  public static final int beep = 0x7f0e0000;

  private R$raw() {}
}
