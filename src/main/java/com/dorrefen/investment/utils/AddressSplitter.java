package com.dorrefen.investment.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 把中文地址按行政区划/道路等后缀切成段，并给出每段的拼音（英文地址用）。
 * 例如 "广东省广州市天河区中山路1号" → "Guangdong Sheng", "Guangzhou Shi", "Tianhe Qu", "Zhongshan Lu", "1 Hao"。
 * 非汉字内容（数字、字母）原样保留。
 */
public class AddressSplitter {

    /**
     * 段尾后缀，长的在前。
     */
    private static final String[] SUFFIXES = {"特别行政区", "自治区", "自治州", "自治县", "街道", "单元",
            "省", "市", "区", "县", "州", "盟", "旗", "镇", "乡", "村", "路", "街", "道", "巷", "弄", "里",
            "号", "栋", "幢", "座", "楼", "层", "室"};

    private static AddressSplitter instance;

    private final Transliterator transliterator;

    public static class SplitModel {
        private final String source;
        private final String target;

        SplitModel(String source, String target) {
            this.source = source;
            this.target = target;
        }

        public String getSource() {
            return source;
        }

        public String getTarget() {
            return target;
        }
    }

    private AddressSplitter() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized AddressSplitter getInstance() {
        if (instance == null) {
            instance = new AddressSplitter();
        }
        return instance;
    }

    public List<SplitModel> split(String address) {
        List<SplitModel> result = new ArrayList<>();
        if (address == null) {
            return result;
        }
        StringBuilder segment = new StringBuilder();
        int i = 0;
        while (i < address.length()) {
            char c = address.charAt(i);
            if (Character.isWhitespace(c)) {
                addSegment(result, segment.toString(), "");
                segment.setLength(0);
                i++;
                continue;
            }
            String suffix = isHan(c) ? suffixAt(address, i) : null;
            // 名称至少两个汉字（或为门牌数字）才在后缀处断开，避免 "广州市" 在 "州" 处断开
            if (suffix != null && (segment.length() > 1
                    || (segment.length() == 1 && !isHan(segment.charAt(0))))) {
                addSegment(result, segment.toString(), suffix);
                segment.setLength(0);
                i += suffix.length();
                continue;
            }
            if (segment.length() > 0 && isHan(c) != isHan(segment.charAt(segment.length() - 1))) {
                // 汉字与数字/字母交界处断开
                addSegment(result, segment.toString(), "");
                segment.setLength(0);
            }
            segment.append(c);
            i++;
        }
        addSegment(result, segment.toString(), "");
        return result;
    }

    private void addSegment(List<SplitModel> result, String name, String suffix) {
        if (name.length() == 0 && suffix.length() == 0) {
            return;
        }
        String target = toPinyin(name);
        if (suffix.length() > 0) {
            target = target + " " + toPinyin(suffix);
        }
        result.add(new SplitModel(name + suffix, target));
    }

    private String toPinyin(String text) {
        if (text.length() == 0 || !isHan(text.charAt(0))) {
            return text;
        }
        String pinyin = transliterator.transliterate(text).replaceAll("[\\s']", "");
        if (pinyin.length() == 0) {
            return pinyin;
        }
        return pinyin.substring(0, 1).toUpperCase(Locale.ROOT) + pinyin.substring(1).toLowerCase(Locale.ROOT);
    }

    private static String suffixAt(String address, int index) {
        for (String suffix : SUFFIXES) {
            if (address.startsWith(suffix, index)) {
                return suffix;
            }
        }
        return null;
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
