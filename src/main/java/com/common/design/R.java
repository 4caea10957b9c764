package com.common.design;

public final class R {
    public static final class anim {
        public static final int material_dialog_in_anim = 2130772004;
        public static final int material_dialog_out_anim = 2130772005;
    }

    public static final class attr {
        public static final int color_checked = 2130968791;
        public static final int color_tick = 2130968792;
        public static final int color_unchecked = 2130968793;
        public static final int color_unchecked_stroke = 2130968794;
        public static final int draw_circle = 2130968857;
        public static final int duration = 2130968871;
        public static final int enable = 2130968882;
        public static final int stroke_width = 2130969257;
    }

    public static final class color {
        public static final int black_de = 2131099681;
        public static final int card_shadow = 2131099694;
        public static final int colorPrimary = 2131099702;
    }

    public static final class dimen {
        public static final int action_button_height = 2131165263;
        public static final int action_button_min_width = 2131165264;
        public static final int action_button_padding_horizontal = 2131165265;
        public static final int action_button_text_size = 2131165266;
        public static final int content_title_paddingLeft = 2131165308;
    }

    public static final class drawable {
        public static final int bg_button_normal = 2131230833;
        public static final int bg_button_pressed = 2131230834;
        public static final int button = 2131230850;
        public static final int material_card = 2131230959;
    }

    public static final class id {
        public static final int btn_negative = 2131296376;
        public static final int btn_neutral = 2131296377;
        public static final int btn_positive = 2131296378;
        public static final int ll_bottom_layout = 2131296671;
        public static final int ll_content_layout = 2131296677;
        public static final int ll_material_layout = 2131296697;
        public static final int multi_choice_item_checkBox = 2131296807;
        public static final int multi_choice_item_title = 2131296808;
        public static final int single_choice_item_checkBox = 2131296940;
        public static final int single_choice_item_title = 2131296941;
        public static final int text = 2131296994;
        public static final int tv_message = 2131297117;
        public static final int tv_title = 2131297141;
    }

    public static final class layout {
        public static final int material_dialog_layout = 2131492996;
        public static final int material_dialog_list_item_layout = 2131492997;
        public static final int material_dialog_listview_layout = 2131492998;
        public static final int material_dialog_multi_choice_item_layout = 2131492999;
        public static final int material_dialog_single_choice_item_layout = 2131493000;
    }

    public static final class string {
        public static final int app_name = 2131820617;
        public static final int cancel = 2131820640;
        public static final int confirm = 2131820712;
    }

    public static final class style {
        public static final int ActionButton = 2131886080;
        public static final int MaterialDialogAnimation = 2131886327;
        public static final int MaterialDialogStyle = 2131886328;
    }

    public static final class styleable {
        public static final int[] SmoothCheckBox = new int[]{R.attr.color_checked, R.attr.color_tick, R.attr.color_unchecked, R.attr.color_unchecked_stroke, R.attr.draw_circle, R.attr.duration, R.attr.enable, R.attr.stroke_width};
        public static final int SmoothCheckBox_color_checked = 0;
        public static final int SmoothCheckBox_color_tick = 1;
        public static final int SmoothCheckBox_color_unchecked = 2;
        public static final int SmoothCheckBox_color_unchecked_stroke = 3;
        public static final int SmoothCheckBox_draw_circle = 4;
        public static final int SmoothCheckBox_duration = 5;
        public static final int SmoothCheckBox_enable = 6;
        public static final int SmoothCheckBox_stroke_width = 7;
    }
}
