package com.ralnoto.banbiqi;

public final class R$mipmap {
  public static final int able_icon = 0x7f0d0000;
  public static final int back_arrow_black = 0x7f0d0001;
  public static final int back_arrow_white = 0x7f0d0002;
  public static final int back_transparent_white = 0x7f0d0003;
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

  private R$mipmap() {}
}
