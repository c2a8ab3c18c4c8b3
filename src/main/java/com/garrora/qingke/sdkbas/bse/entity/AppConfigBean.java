/*
 * Holds a tree of plain configuration values. The outer object has a public string and one nested
 * AnswerSafflowerBean, which groups three int settings and seven further nested beans that hold
 * only int fields. No method computes anything: each getter returns its stored field and each
 * setter replaces it. What a caller must keep in mind are the start values. Every int starts at 0
 * except hide, which starts at 50. Every object reference starts null until a setter, or code
 * outside this class, fills it.
 */
package com.garrora.qingke.sdkbas.bse.entity;

public class AppConfigBean {

    /**
     * Public with no accessors, so it is read and written directly, unlike answerSafflower; it
     * stays null until something assigns it.
     */
    public String styleZipDownload;
    /**
     * Null until setAnswerSafflower runs, so code that walks down into the nested settings has to
     * check getAnswerSafflower for null before calling anything on it.
     */
    private AnswerSafflowerBean answerSafflower;

    public AnswerSafflowerBean getAnswerSafflower() {
        return answerSafflower;
    }

    public void setAnswerSafflower(AnswerSafflowerBean answerSafflower) {
        this.answerSafflower = answerSafflower;
    }

    /**
     * Static nested class, so an instance can be created without any AppConfigBean; the outer
     * object refers to it only through its answerSafflower field.
     */
    public static class AnswerSafflowerBean {
        /**
         * The only field in this tree with a non-zero start value: a fresh instance returns 50
         * from getHide until setHide is called, while watchvideos and audio return 0.
         */
        private int hide = 50;

        private int watchvideos;
        private int audio;
        /**
         * Each of these seven references is null on a fresh instance, and its getter then returns
         * null rather than an empty bean, so every nested read needs its own null check.
         */
        private ChoiceBean choice;
        private DragBean drag;
        private ConnectionBean connection;
        private VoiceBean voice;
        private FillBean fill;
        private SubjectiveBean subjective;
        private TrainStarBean trainStar;

        public int getHide() {
            return hide;
        }

        public void setHide(int hide) {
            this.hide = hide;
        }

        public ChoiceBean getChoice() {
            return choice;
        }

        public void setChoice(ChoiceBean choice) {
            this.choice = choice;
        }

        public DragBean getDrag() {
            return drag;
        }

        public void setDrag(DragBean drag) {
            this.drag = drag;
        }

        public ConnectionBean getConnection() {
            return connection;
        }

        public void setConnection(ConnectionBean connection) {
            this.connection = connection;
        }

        public VoiceBean getVoice() {
            return voice;
        }

        public void setVoice(VoiceBean voice) {
            this.voice = voice;
        }

        public FillBean getFill() {
            return fill;
        }

        public void setFill(FillBean fill) {
            this.fill = fill;
        }

        public SubjectiveBean getSubjective() {
            return subjective;
        }

        public void setSubjective(SubjectiveBean subjective) {
            this.subjective = subjective;
        }

        public TrainStarBean getTrainStar() {
            return trainStar;
        }

        public void setTrainStar(TrainStarBean trainStar) {
            this.trainStar = trainStar;
        }

        public int getWatchvideos() {
            return watchvideos;
        }

        public void setWatchvideos(int watchvideos) {
            this.watchvideos = watchvideos;
        }

        public int getAudio() {
            return audio;
        }

        public void setAudio(int audio) {
            this.audio = audio;
        }

        /**
         * A single int, right, starting at 0; SubjectiveBean has a field of the same name and type
         * but is a separate class, so one cannot be passed where the other is expected.
         */
        public static class ChoiceBean {

            private int right;

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }
        }

        /**
         * Four independent ints with no checks: nothing ties all to the sum of one, two and
         * greaterTwo, and any int, negative included, is stored exactly as given.
         */
        public static class DragBean {

            private int one;
            private int two;
            private int greaterTwo;
            private int all;

            public int getOne() {
                return one;
            }

            public void setOne(int one) {
                this.one = one;
            }

            public int getTwo() {
                return two;
            }

            public void setTwo(int two) {
                this.two = two;
            }

            public int getGreaterTwo() {
                return greaterTwo;
            }

            public void setGreaterTwo(int greaterTwo) {
                this.greaterTwo = greaterTwo;
            }

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }
        }

        /**
         * Uses the field names one and two like DragBean and TrainStarBean, but each class keeps
         * its own fields, so setting a value here never changes the same-named value in another
         * bean.
         */
        public static class ConnectionBean {

            private int one;
            private int two;
            private int three;
            private int four;

            public int getFour() {
                return four;
            }

            public void setFour(int four) {
                this.four = four;
            }

            public int getThree() {
                return three;
            }

            public void setThree(int three) {
                this.three = three;
            }

            public int getTwo() {
                return two;
            }

            public void setTwo(int two) {
                this.two = two;
            }

            public int getOne() {
                return one;
            }

            public void setOne(int one) {
                this.one = one;
            }
        }

        /**
         * Four ints with no check between them; each setter stores exactly what it receives. The
         * accessors are written in the reverse order of the fields, which has no effect on
         * behaviour.
         */
        public static class VoiceBean {

            private int to040;
            private int to4160;
            private int to6180;
            private int to81100;

            public int getTo81100() {
                return to81100;
            }

            public void setTo81100(int to81100) {
                this.to81100 = to81100;
            }

            public int getTo6180() {
                return to6180;
            }

            public void setTo6180(int to6180) {
                this.to6180 = to6180;
            }

            public int getTo4160() {
                return to4160;
            }

            public void setTo4160(int to4160) {
                this.to4160 = to4160;
            }

            public int getTo040() {
                return to040;
            }

            public void setTo040(int to040) {
                this.to040 = to040;
            }
        }

        /**
         * all, errorOne and errorGreaterTwo are stored independently; no method compares them or
         * derives one from another, so keeping them consistent is up to whoever fills them.
         */
        public static class FillBean {

            private int all;
            private int errorOne;
            private int errorGreaterTwo;

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public int getErrorOne() {
                return errorOne;
            }

            public void setErrorOne(int errorOne) {
                this.errorOne = errorOne;
            }

            public int getErrorGreaterTwo() {
                return errorGreaterTwo;
            }

            public void setErrorGreaterTwo(int errorGreaterTwo) {
                this.errorGreaterTwo = errorGreaterTwo;
            }
        }

        /**
         * Same shape as ChoiceBean: one int, right, defaulting to 0, with a plain getter and
         * setter.
         */
        public static class SubjectiveBean {

            private int right;

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }
        }

        /**
         * Three ints defaulting to 0. Like the other nested beans it overrides neither equals nor
         * hashCode, so two instances holding the same values are still unequal under equals.
         */
        public static class TrainStarBean {

            private int one;
            private int two;
            private int three;

            public int getOne() {
                return one;
            }

            public void setOne(int one) {
                this.one = one;
            }

            public int getTwo() {
                return two;
            }

            public void setTwo(int two) {
                this.two = two;
            }

            public int getThree() {
                return three;
            }

            public void setThree(int three) {
                this.three = three;
            }
        }
    }
}
