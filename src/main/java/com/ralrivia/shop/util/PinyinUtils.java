/*
 * Converts a string character by character with pinyin4j, taking the first reading where a
 * character has several.
 */
package com.ralrivia.shop.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * Full pinyin of the Chinese characters, lower case without tones; other characters are kept
     * as they are.
     */
    public static String getPingYin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as the letter v in the output.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyins;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a fixed combination, so this is rethrown unchecked instead
                // of being declared.
                throw new IllegalStateException(e);
            }
            // pinyin4j returns null for characters that are not Chinese, and those are appended
            // unchanged; a null input throws at toCharArray.
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading is taken, so a character with several readings gets the
                // same one whatever the context.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
