/*
 * Holds display settings for the area picker and is built through the nested builder. Each builder
 * setter stores one value and returns the builder for chaining, and build() copies every builder
 * field into a new config. The config's own field initializers match the builder defaults, but the
 * constructor overwrites all of them, so the builder values take effect. String getters turn null
 * into an empty string and the Integer getters turn null into NO_VALUE, so getType is the only
 * getter that can return null, after setType(null) or a direct write to the public type field.
 */
package com.dalvaro.memoryrace.area.picker;

public class CityPickerConfig {

    /**
     * Returned when no item layout or text view id was set. Compare it with equals() or
     * intValue(): -1111 is outside the boxed Integer cache, so == matches only this exact object.
     */
    public static final Integer NO_VALUE = -1111;

    private int visibleItemCount = 5; // 显示的 item 数量.
    /**
     * Per-wheel looping flags, kept apart from the general cyclic flag below; each of the three
     * has its own builder setter.
     */
    private boolean provinceCyclic = true;
    private boolean cityCyclic = true;
    private boolean districtCyclic = true;
    private boolean dimBackground = true;

    /**
     * Colors are stored as "#RRGGBB" strings and are not parsed or checked here, so a malformed
     * value passes through unchanged.
     */
    private String textColor = "#000000";
    /**
     * The button and title texts, colors and sizes have no builder setter either, so every built
     * config carries these default values.
     */
    private String cancelText = "取消";
    private int cancelTextSize = 16;
    private String confirmColor = "#0000FF";
    private String confirmText = "确定";
    private int confirmTextSize = 16;
    private String title = "选择地区"; // title.
    private String titleBackgroundColor = "#E9E9E9"; // title 背景色.
    private String titleColor = "#585858"; // title 字体色.
    private int titleTextSize = 18; // title 字体大小.
    /**
     * The default selection is given by name; if a setter is passed null, the getter returns an
     * empty string.
     */
    private String defaultProvince = "浙江";
    private String defaultCity = "杭州";
    private String defaultDistrict = "滨江区";
    private boolean cyclic = true; // 是否无限滚动.
    private boolean highlightSelected = false; // 被选项是否高亮.
    private String indicatorColor = "#C7C7C7";
    private int dividerCount = 3; // 分割线数量.
    /**
     * Public and mutable, so it can change after build() without going through the builder;
     * getType reads this same field.
     */
    public PickerLevel type = PickerLevel.PRO_CITY_DIS; //  显示级别.
    /**
     * Stay null unless setItemLayout supplied a value; the getters then return NO_VALUE instead of
     * null.
     */
    private Integer itemLayout;
    private Integer itemTextViewId;

    /**
     * Depth of the picker: province only, province and city, or all three. ConfirmClickListener
     * reads it to decide which selections to report, passing empty beans for the levels not shown.
     */
    public static enum PickerLevel {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    /**
     * Fields without a builder setter, such as dimBackground, cyclic and dividerCount, always take
     * the builder's defaults.
     */
    public CityPickerConfig(CityPickerBuilder builder) {
        // Copies the builder field by field; a field added to the builder must also be copied
        // here, or the config keeps its own initializer value.
        this.titleBackgroundColor = builder.titleBackgroundColor;
        this.title = builder.title;
        this.titleColor = builder.titleColor;
        this.titleTextSize = builder.titleTextSize;
        this.textColor = builder.textColor;
        this.cancelText = builder.cancelText;
        this.cancelTextSize = builder.cancelTextSize;
        this.confirmColor = builder.confirmColor;
        this.confirmText = builder.confirmText;
        this.confirmTextSize = builder.confirmTextSize;
        this.visibleItemCount = builder.visibleItemCount;
        this.provinceCyclic = builder.provinceCyclic;
        this.districtCyclic = builder.districtCyclic;
        this.cityCyclic = builder.cityCyclic;
        this.defaultDistrict = builder.defaultDistrict;
        this.defaultCity = builder.defaultCity;
        this.defaultProvince = builder.defaultProvince;
        this.type = builder.type;
        this.dimBackground = builder.dimBackground;
        this.itemLayout = builder.itemLayout;
        this.itemTextViewId = builder.itemTextViewId;
        this.cyclic = builder.cyclic;
        this.indicatorColor = builder.indicatorColor;
        this.dividerCount = builder.dividerCount;
        this.highlightSelected = builder.highlightSelected;
    }

    public String getCancelText() {
        // Null becomes "", so callers can set the text without a null check; the same pattern is
        // used by every String getter below.
        if (cancelText == null) {
            return "";
        }
        return cancelText;
    }

    public String getTextColor() {
        if (textColor == null) {
            return "";
        }
        return textColor;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public String getConfirmText() {
        if (confirmText == null) {
            return "";
        }
        return confirmText;
    }

    public String getConfirmColor() {
        if (confirmColor == null) {
            return "";
        }
        return confirmColor;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public Integer getItemLayout() {
        // A layout value that equals -1111 cannot be told apart from an unset one, because both
        // come back as equal to NO_VALUE.
        if (itemLayout == null) {
            return NO_VALUE;
        }
        return itemLayout;
    }

    public Integer getItemTextViewId() {
        if (itemTextViewId == null) {
            return NO_VALUE;
        }
        return itemTextViewId;
    }

    public String getDefaultCity() {
        if (defaultCity == null) {
            return "";
        }
        return defaultCity;
    }

    public String getDefaultDistrict() {
        if (defaultDistrict == null) {
            return "";
        }
        return defaultDistrict;
    }

    public String getDefaultProvince() {
        if (defaultProvince == null) {
            return "";
        }
        return defaultProvince;
    }

    public String getIndicatorColor() {
        if (indicatorColor == null){
            return "";
        }
        return indicatorColor;
    }

    public int getDividerCount() {
        return dividerCount;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public String getTitleBackgroundColor() {
        if (titleBackgroundColor == null) {
            return "";
        }
        return titleBackgroundColor;
    }

    public String getTitleColor() {
        if (titleColor == null) {
            return "";
        }
        return titleColor;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getVisibleItemCount() {
        // Returned as given with no range check; zero or a negative count passes through
        // unchanged.
        return visibleItemCount;
    }

    public PickerLevel getType() {
        return type;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public boolean isCyclic() {
        // General looping flag, separate from the three per-wheel flags; this class does not
        // combine them.
        return cyclic;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isDimBackground() {
        return dimBackground;
    }

    public boolean isHighlightSelected() {
        return highlightSelected;
    }

    /**
     * The builder is mutable and reusable: build() copies the current values, so later setter
     * calls affect only configs built afterwards.
     */
    public static class CityPickerBuilder {
        /**
         * These defaults repeat the config's field initializers; they are the values that actually
         * reach a built config.
         */
        private int visibleItemCount = 5;  // 显示的 item 数量.
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        private String textColor = "#000000";
        private String cancelText = "取消";
        private int cancelTextSize = 16;
        private String confirmColor = "#0000FF";
        private String confirmText = "确定";
        private int confirmTextSize = 16;
        private String title = "选择地区"; // title.
        private String titleBackgroundColor = "#E9E9E9"; // title 背景色.
        private String titleColor = "#585858"; // title 字体色.
        private int titleTextSize = 18; // title 字体大小.
        private String defaultProvince = "浙江";
        private String defaultCity = "杭州";
        private String defaultDistrict = "滨江区";
        private CityPickerConfig.PickerLevel type = CityPickerConfig.PickerLevel.PRO_CITY_DIS; //  显示级别.
        private boolean dimBackground = true;

        private boolean cyclic = true;// 是否无限滚动
        private String indicatorColor = "#C7C7C7";
        private boolean highlightSelected = false; // 被选项是否高亮
        private int dividerCount = 3; // 分割线数量
        private Integer itemLayout;
        private Integer itemTextViewId;

        /**
         * Each setter assigns one field and returns this for chaining; none checks its argument.
         */
        public CityPickerBuilder setVisibleItemCount(int visibleItemCount) {
            this.visibleItemCount = visibleItemCount;
            return this;
        }

        public CityPickerBuilder setDistrictCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        public CityPickerBuilder setProvinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public CityPickerBuilder setHighlightSelected(boolean highlightSelected) {
            this.highlightSelected = highlightSelected;
            return this;
        }

        public CityPickerBuilder setCityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        /**
         * Passing null makes getDefaultDistrict return an empty string; setDefaultProvince and
         * setDefaultCity behave the same way.
         */
        public CityPickerBuilder setDefaultDistrict(String defaultDistrict) {
            this.defaultDistrict = defaultDistrict;
            return this;
        }

        public CityPickerBuilder setDefaultProvince(String defaultProvince) {
            this.defaultProvince = defaultProvince;
            return this;
        }

        public CityPickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null type is stored as given and returned by getType as null.
         */
        public CityPickerBuilder setType(CityPickerConfig.PickerLevel type) {
            this.type = type;
            return this;
        }

        public CityPickerBuilder setDefaultCity(String defaultCity) {
            this.defaultCity = defaultCity;
            return this;
        }

        /**
         * Only the item layout has a setter; the text view id always stays null and is reported
         * as NO_VALUE.
         */
        public CityPickerBuilder setItemLayout(Integer itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        /**
         * Each call makes a new config, so two builds from one builder give separate but
         * equal-valued objects.
         */
        public CityPickerConfig build() {
            return new CityPickerConfig(this);
        }
    }
}
