/*
 * Picks a risk-level image and exposes the risk texts of the current user's questionnaire. The
 * constructor reads the questionnaire from UserManager once and maps its evaluation level to a
 * drawable. When no questionnaire exists it substitutes a new Questionnaire, so the getters still
 * have an object to call.
 */
package com.dorrefen.investment.questionnaire;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.user.Questionnaire;
import com.dorrefen.investment.helper.UserManager;

public class RiskDisplayHelper {

    /**
     * Stays 0 when no questionnaire exists or the level is not 5, 10, 20, 30, 40 or 50, and 0 is
     * never a valid resource id.
     */
    private @DrawableRes int imageResId;

    private Questionnaire questionnaire;

    public RiskDisplayHelper(Context context) {
        questionnaire = UserManager.getUser().getQuestionnaire();
        if (questionnaire != null) {
            switch (questionnaire.getRiskEvaluationLevel()) {
                // Levels 5 and 10 map to the same image.
                case 5:
                    imageResId = R.drawable.ic_risk_baoshou;
                    break;
                case 10:
                    imageResId = R.drawable.ic_risk_baoshou;
                    break;
                case 20:
                    imageResId = R.drawable.ic_risk_wenjian;
                    break;
                case 30:
                    imageResId = R.drawable.ic_risk_pingheng;
                    break;
                case 40:
                    imageResId = R.drawable.ic_risk_chengzhang;
                    break;
                case 50:
                    imageResId = R.drawable.ic_risk_jinqu;
                    break;
            }
        } else {
            questionnaire = new Questionnaire();
        }
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getRiskTypeName() {
        return questionnaire.getRiskEvaluationTypeName();
    }

    public String getRiskDesc() {
        return questionnaire.getRiskEvaluationDesc();
    }

    public String getExpiredTime() {
        return questionnaire.getRiskEvaluationExpireDate();
    }
}
