/*
 * The endpoints of the backend stand-in (see StubServer) behind the risk questionnaire: the exam
 * papers, and the answers the exam page produced, scored into a risk level stored on the user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class QuestionnaireRoutes {

    static void register(final StubServer s) {
        // ---- exam paper of a type (1 individual, 2 company), HAL without envelope ----
        s.route("GET", "/ress/examPapers/search/findByType", true, c -> {
            JsonObject paper = paper(s, c.query.getOrDefault("type", ""));
            return paper == null ? s.json(404, new JsonObject()) : s.plain(paper);
        });

        // ---- answers {type, answers:["A".."E" per question]} + signGraphic -> the user, assessed ----
        s.route("POST", "/api/saveAnswerInfo", true, c -> {
            JsonObject paper = paper(s, StubServer.str(c.body, "type"));
            JsonArray answers = c.body != null && c.body.has("answers") && c.body.get("answers").isJsonArray()
                    ? c.body.getAsJsonArray("answers") : new JsonArray();
            if (paper == null) {
                return s.fail("TA215", "试卷不存在，请重新评测");
            }
            JsonArray questions = paper.getAsJsonArray("questions");
            // A 1 分 … E 5 分，各题相加
            int score = 0;
            for (int i = 0; i < questions.size(); i++) {
                String option = i < answers.size() && !answers.get(i).isJsonNull() ? answers.get(i).getAsString() : "";
                if (!option.matches("[A-E]")) {
                    return s.fail("TA215", "第" + (i + 1) + "题未作答，请重新评测");
                }
                score += option.charAt(0) - 'A' + 1;
            }
            // 得分占满分的百分比落在哪一档
            int percent = score * 100 / (5 * questions.size());
            JsonObject band = null;
            for (JsonElement e : s.seed.getAsJsonArray("riskLevels")) {
                if (percent >= e.getAsJsonObject().get("minPercent").getAsInt()) {
                    band = e.getAsJsonObject();
                }
            }
            LocalDate today = LocalDate.now();
            JsonObject q = new JsonObject();
            q.addProperty("empty", false);
            q.addProperty("riskEvaluationScore", score);
            q.addProperty("riskEvaluationDate", today.toString());
            q.addProperty("riskEvaluationExpireDate", today.plusYears(1) + " 00:00:00");
            q.addProperty("riskEvaluationLevel", band.get("level").getAsInt());
            q.addProperty("riskEvaluationTypeName", band.get("typeName").getAsString());
            q.addProperty("riskEvaluationDesc", band.get("desc").getAsString());
            q.addProperty("riskIsExpire", false);
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            user.add("questionnaire", q);
            user.addProperty("isRiskAssess", true);
            s.say("risk assessment of " + c.phone + ": score " + score + ", level " + band.get("level"));
            return s.ok(user);
        });
    }

    private static JsonObject paper(StubServer s, String type) {
        for (JsonElement e : s.seed.getAsJsonArray("examPapers")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private QuestionnaireRoutes() {
    }
}
