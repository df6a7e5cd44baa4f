/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the pictures that the data set's image URLs point to.
 */
package com.ralnoto.banbiqi.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Makes a plain PNG for a picture path: one colour per picture name with a darker frame, so that
 * pictures tell apart. A "_WxH" size suffix that the app appends ("..._800x800.ashx") sets the size.
 */
final class Pictures {
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)(\\.\\w+)?$");

    private static final int[] FILLS = {0xef9a9a, 0xf48fb1, 0xce93d8, 0x9fa8da, 0x90caf9, 0x80deea,
            0x80cbc4, 0xa5d6a7, 0xe6ee9c, 0xffe082, 0xffcc80, 0xbcaaa4};

    private Pictures() {
    }

    static byte[] png(String path) throws IOException {
        int width = 400;
        int height = 400;
        String name = path;
        Matcher size = SIZE.matcher(path);
        if (size.find()) {
            width = Math.max(1, Math.min(800, Integer.parseInt(size.group(1))));
            height = Math.max(1, Math.min(800, Integer.parseInt(size.group(2))));
            name = path.substring(0, size.start());
        }
        int colour = Math.floorMod(name.hashCode(), FILLS.length);
        int fill = FILLS[colour];
        int frame = (fill >> 1) & 0x7f7f7f;
        int border = Math.max(1, Math.min(width, height) / 12);

        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream pixels = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                pixels.write(0);
                for (int x = 0; x < width; x++) {
                    boolean edge = x < border || y < border || x >= width - border || y >= height - border;
                    int rgb = edge ? frame : fill;
                    pixels.write(rgb >> 16);
                    pixels.write(rgb >> 8);
                    pixels.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
