/*
 * Checks that the word view reaches the same height whether its words arrive before or after its
 * first layout. It inflates the detail layout into a bare activity and feeds twelve words, each
 * with a digit code. It measures once at a fixed 400 px width before any layout, then lets the
 * main looper lay the view out. Finally it resets the same words and compares the heights.
 */
package com.dalvaro.memoryrace.memory.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View.MeasureSpec;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.entity.EncodeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The race detail's word view, inflated from the detail screen's layout, with real text measuring. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowEncodeTextViewTest {

    @Test
    public void wordsGivenBeforeLayoutAreMeasuredAndWrappedAsWhenGivenAfter() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_memory_game_exec_detail);
        ShowEncodeTextView view = activity.findViewById(R.id.encode_view);
        view.setShowEncodeNum(true);
        List<EncodeItem> words = new ArrayList<>();
        for (String word : "钥匙 鹦鹉酒 河流 虎 山衣 舞酒 儿柳 三一四一 五九 二六 钥匙 鹦鹉酒".split(" ")) {
            // Each code is "1234" cut to the word's length: "虎" gets "1" and "三一四一" gets "1234".
            // No word may exceed four characters, or substring throws.
            words.add(new EncodeItem(word, "1234".substring(0, word.length())));
        }
        Paint.FontMetricsInt fm = view.getPaint().getFontMetricsInt();
        // One row is taken as two text lines tall; for example, a 20 px line from top to bottom
        // gives a row of 40.
        int row = (fm.bottom - fm.top) * 2;

        view.setDataList(words);
        // measured before its first layout, while its width is still unknown
        view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Even with no width known yet, the view must report at least one row.
        assertTrue(view.getMeasuredHeight() >= row);

        shadowOf(Looper.getMainLooper()).idle();
        int laidOut = view.getHeight();
        assertTrue(laidOut > row);
        // A fresh copy of the same words must give the same height, so sizing before and after
        // layout agree.
        view.setDataList(new ArrayList<>(words));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(view.getHeight(), laidOut);
    }
}
