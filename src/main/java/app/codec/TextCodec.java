package app.codec;

import androidx.core.graphics.ColorUtils;
import androidx.documentfile.provider.DocumentFile;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.Symbol;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.concurrent.ConcurrentHashMap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import util.CollectionUtils;

/**
 * Static helpers for hex text, AES text encryption, name decoding from game files, file I/O on
 * paths or content URIs, and colour math. An instance only supplies new maps.
 */
public class TextCodec implements MapSupplier {
    public static final TextCodec INSTANCE = new TextCodec();

    /**
     * xyzToRgbMatrix is the inverse of this matrix.
     */
    public static final float[][] rgbToXyzMatrix = new float[][]{
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}
    };

    public static final float[][] xyzToRgbMatrix = new float[][]{
            {1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}
    };

    /**
     * The D65 reference white in XYZ on the 0..100 scale that ColorUtils uses.
     */
    public static final float[] d65WhitePoint = new float[]{95.047F, 100.0F, 108.883F};

    /**
     * The rows give X, Y and Z from linear sRGB. The Y row is the Rec. 709 luminance weights.
     */
    public static final float[][] srgbToXyzMatrix = new float[][]{
            {0.41233894F, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };
    public static final g7.c_2.a_2 emptyLock = new g7.c_2.a_2();

    public static final Symbol removedTask = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");

    /**
     * Both constructors make the same stateless instance, and the factory is ignored.
     */
    public TextCodec() {
    }

    public TextCodec(SupplierFactory factory) {
    }

    public static String buildKey() {
        String cat = "";
        String arr = "";
        for (int i = 0; i < 58; i += 4) {
            arr += cat.charAt(i);
        }
        return arr;
    }

    /**
     * The salt is 16 bytes filled by a nextBytes call on a class loaded by name. The key spec uses
     * 10 iterations and a 128-bit key.
     */
    public static PBEKeySpec createKeySpec(String password) {
        try {
            Class<?> cls = Class.forName(new String(CollectionUtils.decode("")));
            Object o = cls.newInstance();
            byte[] arr = new byte[16];
            Method method = cls.getMethod("nextBytes", arr.getClass());
            method.setAccessible(true);
            method.invoke(o, arr);
            return new PBEKeySpec(password.toCharArray(), arr, 10, 128);
        } catch (Throwable t) {
            // Rethrows the failure unwrapped, checked ones too, with no throws clause.
            throw sneakyThrow(t);
        }
    }

    public static byte[] createIv() {
        try {
            String cat = "";
            String arr = "";
            for (int i = 0; i < 48; i += 2) {
                arr += cat.charAt(i);
            }
            return CollectionUtils.decode(arr);
        } catch (Exception e) {
            // A failure is logged and gives null. A null IV then makes the cipher setup in
            // encryptAes and decryptAes throw, and both return null.
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptAes(String password, String plaintext) {
        try {
            PBEKeySpec keySpec = createKeySpec(password);
            // getBytes uses the platform default charset, UTF-8 on Android. decryptAes decodes the
            // bytes the same way.
            byte[] bytes = plaintext.getBytes();
            byte[] ivBytes = createIv();

            SecretKeyFactory factory = SecretKeyFactory.getInstance("");
            byte[] keyBytes = factory.generateSecret(keySpec).getEncoded();
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(ivBytes));
            byte[] salt = keySpec.getSalt();
            // The output is the salt, then the ciphertext, padded to a whole 16-byte block. For
            // example, 5 plaintext bytes give a 16-byte salt plus 16 bytes of ciphertext, which is
            // 32 bytes or 64 hex digits.
            ByteBuffer buffer = ByteBuffer.allocate((salt.length + cipher.getOutputSize(bytes.length)));
            buffer.put(salt);
            // doFinal writes at the buffer's position, which is right after the salt.
            cipher.doFinal(ByteBuffer.wrap(bytes), buffer);
            byte[] array = buffer.array();


            byte[] b = array;
            if (array == null) return "";
            char[] hexDigits = "0123456789ABCDEF".toCharArray();
            StringBuffer sb = new StringBuffer(b.length * 2);

            for (byte b1 : b) {
                // Each byte becomes two uppercase hex digits, high nibble first. The mask keeps
                // negative bytes in range, so (byte)0xA7 gives "A7".
                sb.append(hexDigits[(b1 >> 4) & 15]);
                sb.append(hexDigits[b1 & 15]);
            }

            return sb.toString();
        } catch (Exception e) {
            // Any failure gives null, not an exception.
            return null;
        }
    }

    /**
     * plaintext here is the hex text that encryptAes produced.
     */
    public static String decryptAes(String password, String plaintext) {
        try {
            PBEKeySpec keySpec = createKeySpec(password);
            // Each byte takes two hex digits, and an odd last digit is dropped, so 65 digits give
            // 32 bytes.
            byte[] bytes = new byte[(int) (plaintext.length() / 2)];
            int length = plaintext.length() / 2;

            for (int i = 0; i < length; i++) {
                String substring = plaintext.substring(i * 2, (i * 2) + 2);
                bytes[i] = Integer.valueOf(substring, 16).byteValue();
            }

            byte[] ivBytes = createIv();
            byte[] data = bytes;
            byte[] salt = null;

            // Input of at most 16 bytes has no ciphertext after the salt. salt stays null and the
            // method returns null.
            if (bytes.length > 16) {
                salt = Arrays.copyOf(data, 16);
                // The salt is the first 16 bytes, as encryptAes wrote them. Only the password of
                // the first spec is reused.
                keySpec = new PBEKeySpec(keySpec.getPassword(), salt, 10, 128);
            }

            SecretKeyFactory factory = SecretKeyFactory.getInstance("");
            byte[] secretBytes = factory.generateSecret(keySpec).getEncoded();
            SecretKeySpec spec = new SecretKeySpec(secretBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(ivBytes));

            byte[] decrypted = null;
            if (salt != null) {
                decrypted = cipher.doFinal(data, salt.length, data.length - salt.length);
            }
            if (decrypted == null) {
                throw new Exception();
            }

            String result = new String(decrypted);
            byte[] lastBytes = result.getBytes();
            boolean printable = true;
            for (byte b : lastBytes) {
                // A result holding a control byte 0..31 or 127 is rejected. Bytes of non-ASCII
                // characters are negative and pass.
                if ((b >= 0 && b <= 31) || b >= Byte.MAX_VALUE) {
                    printable = false;
                    break;
                }
            }
            if (printable) return result;
        } catch (Exception e1) {
        }
        // Every failure, a rejected result included, gives null.
        return null;
    }

    /**
     * Splits content on commas and gives num to each entry without a colon. For example, "a,b:5"
     * with num 1000 adds "a:1000" and "b:5", and empty content adds ":1000".
     */
    public static final void addEntries(ArrayList arrayList, String content, int num) {
        for (String str : StringsKt.split(content, new String[]{","}, false, 0)) {
            if (str.contains(":")) {
                arrayList.add(str);
            } else {
                arrayList.add(str + ":" + num);
            }
        }

    }

    public static final String extractRules(String string) {
        boolean booleanV = false;
        // Null or empty input gives null.
        if (string == null || string.length() == 0) {
            booleanV = true;
        }
        if (booleanV) {
            return null;
        }


        try {
            String sb = "";
            for (String str : StringsKt.split(string, new String[]{""}, false, 0)) {
                if (str.startsWith("//")) {
                    continue;
                }

                sb += (str);
            }

            String sb2 = "";
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(sb);
            String replaceAll = matcher.replaceAll("");
            List parts = StringsKt.split(replaceAll, new String[]{";"}, false, 0);
            ArrayList arrayList = new ArrayList<>();
            for (Object obj : parts) {
                String str2 = (String) obj;
                int braceIndex = str2.indexOf("}");

                // True when "}" is the last character. The first character is always dropped from
                // the entries.
                boolean test = (braceIndex + (-1)) + 2 == str2.length();
                String substring = str2.substring(1, braceIndex);
                if (test) {
                    addEntries(arrayList, substring, 1000);
                } else {
                    // The count starts one character after "}". For example, a part "{a,b}" then a
                    // separator then "20" gives "a:20,b:20", and a bare "{a,b}" gives
                    // "a:1000,b:1000".
                    String substring2 = str2.substring(braceIndex + 2);
                    addEntries(arrayList, substring, Integer.parseInt(substring2));
                }
            }
            // validateRules throws on a bad entry, and then the whole call returns null.
            validateRules(CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null));
            sb2 = (CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null));

            return sb2;
        } catch (Exception e) {
            // Any failure, such as a part without "}" (an empty part included), is logged and
            // gives null for all input.
            e.printStackTrace();
        }
        return null;
    }

    public static final void validateRules(String str) {
        for (String str2 : StringsKt.split(str, new String[]{","}, false, 0)) {
            int colonIndex = str2.indexOf(":");
            // An entry without a colon throws here, because indexOf gives -1.
            String substring = str2.substring(0, colonIndex);
            String substring2 = str2.substring(colonIndex + 1);
            // Only checks that the count parses as a long. The value is discarded.
            Long.parseLong(substring2);

            if (substring.startsWith("(")) {
                String substring3 = substring.substring(1, substring.length() - 1);
            }
        }
    }

    public static final boolean fileExists(Context context, String str) {
        boolean exists;
        Intrinsics.checkNotNullParameter(str, "filePath");
        // Content URIs go through DocumentFile, and a failure there counts as missing.
        if (str.startsWith("content")) {
            try {
                DocumentFile document = DocumentFile.fromSingleUri(context, Uri.parse(str));
                exists = document.exists();
            } catch (Exception e) {
                e.printStackTrace();
                exists = false;
            }
        } else {
            exists = FileUtils.isFileExists(str);
        }
        return exists;
    }

    public static final ArrayList decodeNames(Context context, String str) {
        boolean c;
        Intrinsics.checkNotNullParameter(str, "path");
        ArrayList arrayList = new ArrayList();
        String readFileAsHex = readFileAsHex(context, str);
        // The split is on the text "00", so it can also fall across two bytes, as in "a005".
        List chunks = StringsKt.split(readFileAsHex, new String[]{"00"}, false, 0);
        // chunks are visited from the last one to the first
        int i3 = chunks.size() - 1;
        if (i3 >= 0) {
            while (true) {
                Object obj = chunks.get(i3);
                String str2 = (String) obj;
                int i4 = 0;
                while (i4 < str2.length()) {
                    String substring = str2.substring(i4, i4 + 1);
                    if (!Intrinsics.areEqual("", substring)) {
                        break;
                    }
                    i4++;
                }
                // a chunk made only of skipped characters is kept whole
                if (i4 >= str2.length()) {
                    i4 = 0;
                }
                String substring2 = str2.substring(i4);
                boolean test = false;
                // A single leftover digit is padded to a byte, so "7" becomes "07".
                String hex = substring2.length() == 1 ? "0" + substring2 : substring2;
                String strName = new String(ConvertUtils.hexString2Bytes(hex), Charsets.UTF_8);
                boolean startFound = false;
                int length = strName.length() - 1;
                int i6 = 0;
                // Trims characters up to ' ' from both ends to test whether the name is blank.
                while (i6 <= length) {
                    boolean blank = strName.charAt(!startFound ? i6 : length) <= ' ';
                    if (startFound) {
                        if (!blank) {
                            break;
                        } else {
                            length--;
                        }
                    } else if (blank) {
                        i6++;
                    } else {
                        startFound = true;
                    }
                }

                if (!Intrinsics.areEqual(strName.subSequence(i6, length + 1).toString(), "")) {
                    Pattern p = Pattern.compile("");
                    Matcher m = p.matcher(strName);
                    String strNameReplace = m.replaceAll("");
                    String cleaned = Pattern.compile("").matcher(strNameReplace).replaceAll("");
                    startFound = false;

                    int i7 = 0;
                    int i8 = cleaned.length() - 1;
                    while (i7 <= i8) {
                        boolean blank = cleaned.charAt(!startFound ? i7 : i8) <= ' ';
                        if (startFound) {
                            if (!blank) {
                                break;
                            } else {
                                i8--;
                            }
                        } else if (blank) {
                            i7++;
                        } else {
                            startFound = true;
                        }
                    }
                    char[] chars = cleaned.subSequence(i7, i8 + 1).toString().toCharArray();
                    float f = 0.0f;
                    // Counts the characters that are neither letters, digits nor CJK or
                    // punctuation block characters. For an empty name 0/0 is NaN, the test below
                    // is false, and the name is not marked garbled.
                    for (char ch : chars) {
                        if (!Character.isLetterOrDigit(ch)) {
                            Character.UnicodeBlock of = Character.UnicodeBlock.of(ch);
                            if (of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.GENERAL_PUNCTUATION || of == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || of == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                                c = true;
                            } else {
                                c = false;
                            }

                            if (!c) {
                                f += 1;
                            }
                        }
                    }
                    // more than 40% unexpected symbols marks the text as garbled
                    if (f / chars.length > 0.4d) {
                        test = true;
                    }

                    if (!test) {
                        String matchesStr = "";
                        if (Pattern.matches(matchesStr, strName) || Intrinsics.areEqual(strName, "")) {
                            // Returning here ends the scan with the names gathered so far.
                            return arrayList;
                        }
                        String hook = "";
                        if (!Intrinsics.areEqual(strName, hook)) {
                            arrayList.add(strName);
                        }
                    }
                }

                // Index 0 is the first chunk, which ends the backward walk.
                if (i3 == 0) {
                    break;
                }
                i3--;
            }
        }
        return arrayList;
    }

    /**
     * Gives lowercase hex text, two digits per byte, or "" when reading fails.
     */
    public static final String readFileAsHex(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "path");
        StringWriter stringWriter = new StringWriter();
        InputStream inputStream = null;
        try {
            try {
                if (str.startsWith("content")) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri parse = Uri.parse(str);
                    inputStream = contentResolver.openInputStream(parse);
                } else {
                    inputStream = new FileInputStream(str);
                }

                byte[] buffer = new byte[1];
                if (inputStream != null) {
                    while (inputStream.read(buffer, 0, 1) != -1) {
                        // 16..127 are written directly and 0..15 get a leading 0. A negative byte
                        // keeps the last two of its eight hex digits, so -1 gives "ffffffff" and
                        // then "ff".
                        if (buffer[0] > 15) {
                            stringWriter.write(Integer.toHexString(buffer[0]));
                        } else if (buffer[0] >= 0) {
                            stringWriter.write("0" + Integer.toHexString(buffer[0]));
                        } else {
                            String hexString = Integer.toHexString(buffer[0]);
                            String substring = hexString.substring(6);
                            stringWriter.write(substring);
                        }
                    }
                }
                String stringWriter2 = stringWriter.toString();
                try {
                    stringWriter.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                }
                // Close failures are ignored and don't change the returned text.
                return stringWriter2;
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    stringWriter.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e3) {
                }
                return "";
            }
        } catch (Throwable th) {
            try {
                stringWriter.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e4) {
            }
            // Any other throwable closes the streams and propagates.
            throw th;
        }
    }

    /**
     * Writes the bytes of a hex string to a path, or replaces the file at a content URI.
     */
    public static final void writeHexToFile(Context context, String str, String str2) {
        try {
            OutputStream openOutputStream;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "filePath");
            Intrinsics.checkNotNullParameter(str2, "content");

            if (str.startsWith("content")) {
                int separatorIndex = StringsKt.lastIndexOf(str, "", StringsKt.getLastIndex(str), false);
                String substring = str.substring(0, separatorIndex);
                String substring2 = str.substring(separatorIndex + 3);
                DocumentFile document = DocumentFile.fromSingleUri(context, Uri.parse(str));
                // An existing file is deleted first, and a delete failure is ignored. The new file
                // is created in the parent tree.
                if (document.exists()) {
                    try {
                        document.delete();
                    } catch (Exception e) {
                    }
                }

                DocumentFile tree = DocumentFile.fromTreeUri(context, Uri.parse(substring));
                DocumentFile created = tree.createFile("", substring2);
                // If no file could be created, the exception below is rethrown to the caller.
                if (created == null) {
                    throw new Exception();
                }
                ContentResolver contentResolver = context.getContentResolver();
                Uri f = created.getUri();
                OutputStream outputStream = contentResolver.openOutputStream(f);
                Intrinsics.checkNotNull(outputStream);
                openOutputStream = outputStream;
            } else {
                openOutputStream = new FileOutputStream(str);
            }
            int i = 0;
            // Reads two hex digits per byte, so "0aff" writes 0x0a and 0xff. An odd length throws
            // at the last pair.
            while (i < str2.length()) {
                int i2 = i + 2;
                String substring3 = str2.substring(i, i2);
                openOutputStream.write(Integer.parseInt(substring3, 16));
                i = i2;
            }
            openOutputStream.close();
        } catch (Throwable t) {
            // Every failure is rethrown unchecked.
            throw sneakyThrow(t);
        }
    }

    public static final int valueOrDefault(g7.f_2 source, int i) {
        // Only the exact value -1234567890 is replaced by source.d(). Any other i, negatives
        // included, is returned as is.
        if (i == -1234567890) {
            return source.d();
        }
        return i;
    }

    public static final String byteToHex(byte b) {
        char[] cArr = new char[2];
        // Lowercase, high nibble first. The mask keeps negatives in range, so (byte)-1 gives "ff".
        cArr[0] = "0123456789abcdef".charAt((b >> 4) & 15);
        cArr[1] = "0123456789abcdef".charAt(b & 15);
        return new String(cArr);
    }

    // Converts an L* lightness to a neutral colour through XYZ
    public static int labToArgb(float l) {
        if (l < 1.0F) {
            return 0xFF000000;
        }
        if (l > 99.0F) {
            return 0xFFFFFFFF;
        }
        float fy = (l + 16.0F) / 116.0F;
        // The inverse of the CIE L* formula: a cube above L* 8 and linear below it, with kappa
        // 903.2963. For example, L* 50 gives fy 0.569 and Y 0.184.
        float y = l > 8.0F ? fy * fy * fy : l / 903.2963F;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452F;
        // x and z use the same factor as y, so the colour is a neutral grey scaled by the D65
        // white point.
        float x = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float z = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float[] whitePoint = d65WhitePoint;
        // XYZ is on the 0..100 scale that XYZToColor expects.
        return ColorUtils.XYZToColor(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    /**
     * The 8 hex digits with their byte order reversed, so 0x11223344 gives "44332211".
     */
    public static final String colorToHex(int i) {
        String hexString = Integer.toHexString(i);
        String leftPad = padLeft(hexString, 8);
        StringBuilder sb = new StringBuilder();
        String substring = leftPad.substring(6, 8);
        sb.append(substring);
        String substring2 = leftPad.substring(4, 6);
        sb.append(substring2);
        String substring3 = leftPad.substring(2, 4);
        sb.append(substring3);
        String substring4 = leftPad.substring(0, 2);
        sb.append(substring4);
        return sb.toString();
    }

    /**
     * Compares count bytes from each offset, and count <= 0 always matches. Out-of-range indexes
     * throw.
     */
    public static final boolean regionMatches(byte[] first, int firstOffset, byte[] second, int secondOffset, int count) {
        Intrinsics.checkNotNullParameter(first, "");
        if (count <= 0) {
            return true;
        }
        int index = 0;
        while (true) {
            int next = index + 1;
            if (first[index + firstOffset] != second[index + secondOffset]) {
                return false;
            }
            if (next >= count) {
                return true;
            }
            index = next;
        }
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // (offset | byteCount) < 0 is true when either one is negative. Testing size - offset
        // avoids overflowing offset + byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Only the first 8 hex digits are reordered. For example, 0x100000000 gives "100000000", from
     * which "10000000" becomes "00000010" and the last digit is dropped.
     */
    public static final String longToHex(long j) {
        String hexString = Long.toHexString(j);
        String leftPad = padLeft(hexString, 8);
        StringBuilder sb = new StringBuilder();
        String substring = leftPad.substring(6, 8);
        sb.append(substring);
        String substring2 = leftPad.substring(4, 6);
        sb.append(substring2);
        String substring3 = leftPad.substring(2, 4);
        sb.append(substring3);
        String substring4 = leftPad.substring(0, 2);
        sb.append(substring4);
        return sb.toString();
    }

    /**
     * Pads with leading zeros to at least i characters, so ("ff", 4) gives "00ff". A longer string
     * is returned unchanged.
     */
    public static final String padLeft(String str, int i) {
        int length = str.length();
        if (length < i) {
            StringBuilder sb = new StringBuilder(str);
            while (length < i) {
                sb.insert(0, "0");
                length = sb.length();
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Turns an sRGB channel 0..255 into linear light on 0..100, so 255 gives 100 and 0 gives 0.
     * The 0.04045 threshold is the one sRGB defines.
     */
    public static float srgbToLinear(int i) {
        float f = i / 255.0F;
        return (f <= 0.04045F ? f / 12.92F : (float) Math.pow((f + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    /**
     * Turns L* into Y on 0..100, so L* 100 gives 100 and L* 50 gives about 18.4.
     */
    public static float labToY(float l) {
        return 100.0F * (l > 8.0F ? (float) Math.pow((l + 16.0d) / 116.0d, 3.0d) : l / 903.2963F);
    }

    @Override
    public Object newMap() {
        // Each call makes a new map. ConcurrentHashMap rejects null keys and values.
        return new ConcurrentHashMap();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
