/*
 * Holds one selectable style entry: a display name, a style value and a selected flag. The copy
 * constructor and copy() build a new holder with the same three field values, so changing the flag
 * on the copy leaves the original unchanged.
 */
package app.welvovik.bean;

public class StyleSelectBean {

    boolean isSelect;
    String style;
    String styleName;

    public StyleSelectBean(StyleSelectBean styleSelectBean) {
        this.isSelect = styleSelectBean.isSelect;
        this.style = styleSelectBean.style;
        this.styleName = styleSelectBean.styleName;
    }
    public StyleSelectBean copy(){
        return new StyleSelectBean(this);
    }

    /**
     * The argument order is name first, then style, which differs from the field order above.
     */
    public StyleSelectBean(String styleName,String style, boolean isSelect) {
        this.isSelect = isSelect;
        this.style = style;
        this.styleName = styleName;
    }

    public String getStyle() {
        return style;
    }

    public String getStyleName() {
        return styleName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
}
