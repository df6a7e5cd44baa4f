package com.ralnoto.banbiqi;

public final class R$xml {
  public static final int file_paths = 0x7f120000;
  public static final int network_security_config = 0x7f120001;

  private R$xml() {}
}
