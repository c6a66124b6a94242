package com.dorrefen.investment.bean.questionnaire;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;

/**
 * 风险测评 H5 页生成的答题结果。字段由 H5 决定，按原样保存并提交，只另加签名。
 */
public class AnswerInfo extends HashMap<String, JsonElement> {

    public void setSignGraphic(String signGraphic) {
        put("signGraphic", new JsonPrimitive(signGraphic));
    }
}
