/*
 * Stand-in for the study module's server (paths under "studys/"): answers and lesson progress
 * (jobs J17-J29).
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Keeps every submitted answer and the lesson nodes a user has finished.
 */
final class StudyHandlers {

    private StudyHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        String api = StubServer.STUDY_PREFIX + "api/";

        server.route(api + "record/submitanswer", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("uid", c.uid());
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                answer.addProperty(e.getKey(), e.getValue());
            }
            state.addAnswer(answer);
            return answer;
        });
        // progress 100 finishes the node; the reply says whether it was finished for the first time
        server.route(api + "record/submitschedule", c -> {
            String node = c.param("packetid") + "/" + c.param("lessonid") + "/" + c.required("nodeid");
            JsonObject res = new JsonObject();
            res.addProperty("progress", c.intParam("progress", 0));
            res.addProperty("isfirst", c.intParam("progress", 0) >= 100 && state.addRecord(c.uid(), node) ? 1 : 0);
            return res;
        });
    }
}
