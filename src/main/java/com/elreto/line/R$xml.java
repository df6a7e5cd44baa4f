package com.elreto.line;

/**
 * Resource ids for xml files, with type byte 0x12 and entries in alphabetical order: file_paths
 * takes 0, network_security_config takes 1.
 */
public final class R$xml {
  public static final int file_paths = 0x7f120000;

  public static final int network_security_config = 0x7f120001;

  private R$xml() {}
}
