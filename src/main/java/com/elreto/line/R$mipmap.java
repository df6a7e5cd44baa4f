package com.elreto.line;

/**
 * Resource ids for mipmap images. Each value packs package 0x7f, type 0x0d and an entry index, and
 * the entries run without gaps from 0x0000.
 */
public final class R$mipmap {
  public static final int able_icon = 0x7f0d0000;

  public static final int back_arrow_black = 0x7f0d0001;

  public static final int back_arrow_white = 0x7f0d0002;

  public static final int back_transparent_white = 0x7f0d0003;

  /**
   * The twelve loading frames take consecutive ids in name order, so loading01 through loading12
   * map to 0x7f0d0004 through 0x7f0d000f.
   */
  public static final int bga_refresh_loading01 = 0x7f0d0004;

  public static final int bga_refresh_loading02 = 0x7f0d0005;

  public static final int bga_refresh_loading03 = 0x7f0d0006;

  public static final int bga_refresh_loading04 = 0x7f0d0007;

  public static final int bga_refresh_loading05 = 0x7f0d0008;

  public static final int bga_refresh_loading06 = 0x7f0d0009;

  public static final int bga_refresh_loading07 = 0x7f0d000a;

  public static final int bga_refresh_loading08 = 0x7f0d000b;

  public static final int bga_refresh_loading09 = 0x7f0d000c;

  public static final int bga_refresh_loading10 = 0x7f0d000d;

  public static final int bga_refresh_loading11 = 0x7f0d000e;

  public static final int bga_refresh_loading12 = 0x7f0d000f;

  public static final int cha_back_black = 0x7f0d0010;

  public static final int cha_back_white = 0x7f0d0011;

  public static final int refresh_head_arrow = 0x7f0d0012;

  /**
   * The private constructor blocks instantiation, since this class only holds static constants.
   */
  private R$mipmap() {}
}
