/*
 * Part of the stand-in for the app's backend (see BackendStub): the edits of the game's files
 * that the map and rune screens ask of it. Each takes the file as lower-case hex (as
 * TextCodec.readFileAsHex reads it) and answers the new file as hex (which the app writes back
 * with TextCodec.writeHexToFile). The stand-in game's wglobal.fb holds its fields after ASCII
 * markers: "worldtime": + 4 bytes, "timeflow": + 1 byte, "gamemode": + 1 byte, "srcmode": + 1 byte.
 * A player file roles/u<id>.p holds its backpack after the marker "backpack": as a 4-byte
 * little-endian length and that many bytes of the backpack's JSON (UTF-8), before the position
 * record (the file's last 44 bytes).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

import server.BackendStub.Fail;

final class MapEdits {

    private MapEdits() {
    }

    static String edit(String action, JSONObject q, boolean vip) throws Fail {
        String hex = hexOf(q, "hex");
        switch (action) {
            case "text": {
                // a name or description in the map's description file: its UTF-8 bytes replaced
                String old = q.getString("oldText");
                String now = q.getString("newText");
                if (old == null || old.isEmpty() || now == null || now.trim().isEmpty()) throw new Fail(400, "请输入内容");
                int at = find(hex, Protocol.hex(old));
                if (at < 0) throw new Fail(400, "未找到原内容");
                return hex.substring(0, at) + Protocol.hex(now.trim()) + hex.substring(at + Protocol.hex(old).length());
            }
            case "date": {
                String date = hexOf(q, "dateHex");
                if (date.length() != 8) throw new Fail(400, "时间格式错误");
                hex = splice(hex, field(hex, "\"worldtime\": ", 8), date);
                return splice(hex, field(hex, "\"timeflow\": ", 2), q.getBooleanValue("allow") ? "01" : "00");
            }
            case "mode": {
                // the map's own mode is kept in srcmode at the first change; "recover" restores it
                String mode = q.getString("mode");
                int at = field(hex, "\"gamemode\": ", 2);
                int src = field(hex, "\"srcmode\": ", 2);
                String saved = hex.substring(src, src + 2);
                if ("recover".equals(mode)) {
                    if (saved.equals("00")) throw new Fail(400, "已是原模式");
                    return splice(splice(hex, at, saved), src, "00");
                }
                if (mode == null || !mode.matches("0[1-7]")) throw new Fail(400, "模式错误");
                if (saved.equals("00")) hex = splice(hex, src, hex.substring(at, at + 2));
                return splice(hex, at, mode);
            }
            case "rune": {
                // the roles file with one rune's hex (start..end, hex offsets) replaced; VIP only
                if (!vip) throw new Fail(403, "请先开通会员");
                int start = q.getIntValue("start");
                int end = q.getIntValue("end");
                String rune = hexOf(q, "runeHex");
                if (start < 0 || start > end || end > hex.length() || start % 2 != 0 || end % 2 != 0) throw new Fail(400, "参数错误");
                return hex.substring(0, start) + rune + hex.substring(end);
            }
            case "backpack": {
                // the player file with the backpack put in: its section replaced, or added before the position record
                Object value = q.get("backpack");
                JSONObject backpack = value instanceof JSONObject ? (JSONObject) value : JSON.parseObject(String.valueOf(value));
                if (backpack == null) throw new Fail(400, "背包不能为空");
                String json = Protocol.hex(backpack.toJSONString());
                String marker = Protocol.hex("\"backpack\": ");
                String section = marker + String.format("%08x", Integer.reverseBytes(json.length() / 2)) + json;
                int at = find(hex, marker);
                if (at >= 0 && at + marker.length() + 8 <= hex.length()) {
                    int length = Integer.reverseBytes((int) Long.parseLong(hex.substring(at + marker.length(), at + marker.length() + 8), 16));
                    int end = at + marker.length() + 8 + 2 * length;
                    if (length < 0 || end > hex.length()) throw new Fail(400, "玩家文件格式错误");
                    return hex.substring(0, at) + section + hex.substring(end);
                }
                if (hex.length() < 88) throw new Fail(400, "玩家文件格式错误");
                return hex.substring(0, hex.length() - 88) + section + hex.substring(hex.length() - 88);
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private static String hexOf(JSONObject q, String key) throws Fail {
        String value = q.getString(key);
        if (value == null || !value.matches("([0-9a-fA-F]{2})*")) throw new Fail(400, "参数错误");
        return value.toLowerCase(Locale.ROOT);
    }

    /** The first byte-aligned place of needle in hex, or -1. */
    private static int find(String hex, String needle) {
        int at = hex.indexOf(needle);
        while (at > 0 && at % 2 != 0) at = hex.indexOf(needle, at + 1);
        return at;
    }

    /** Where the value of width hex chars after the marker begins. */
    private static int field(String hex, String marker, int width) throws Fail {
        int at = find(hex, Protocol.hex(marker));
        if (at < 0 || at + Protocol.hex(marker).length() + width > hex.length()) throw new Fail(400, "地图文件格式错误");
        return at + Protocol.hex(marker).length();
    }

    private static String splice(String hex, int at, String value) {
        return hex.substring(0, at) + value + hex.substring(at + value.length());
    }
}
