package com.garrora.qingke.sdklib.lax.scilab.core;

/**
 * Stand-in for the LaTeX renderer's formula (an Android port of JLaTeXMath). It parses nothing:
 * it keeps the formula's source, without the "${" "}$" or "$" delimiters, and its icon lays that
 * source out as one line of text.
 */
public class TeXFormula {

    private final String source;

    public TeXFormula(String source) {
        this.source = source == null ? "" : source;
    }

    /**
     * The formula of a "${...}$" or "$...$" piece of text.
     */
    public static TeXFormula getPartialTeXFormula(String text) {
        String source = text == null ? "" : text;
        if (source.startsWith("${") && source.endsWith("}$") && source.length() >= 4) {
            source = source.substring(2, source.length() - 2);
        } else if (source.startsWith("$") && source.endsWith("$") && source.length() >= 2) {
            source = source.substring(1, source.length() - 1);
        }
        return new TeXFormula(source);
    }


    /**
     * Collects the size settings of an icon of this formula.
     */
    public class TeXIconBuilder {

        private float size;

        /**
         * Only one style, the text style, is laid out.
         */
        public TeXIconBuilder setStyle(int style) {
            return this;
        }

        /**
         * Text size in dp.
         */
        public TeXIconBuilder setSize(float size) {
            this.size = size;
            return this;
        }

        /**
         * The source stays on one line, so the line width, and the spacing between lines below,
         * change nothing.
         */
        public TeXIconBuilder setWidth(int unit, float width, int align) {
            return this;
        }

        public TeXIconBuilder setIsMaxWidth(boolean isMaxWidth) {
            return this;
        }

        public TeXIconBuilder setInterLineSpacing(int unit, float spacing) {
            return this;
        }

        public TeXIcon build() {
            return new TeXIcon(source, size * AjLatexMath.getDensity());
        }
    }
}
