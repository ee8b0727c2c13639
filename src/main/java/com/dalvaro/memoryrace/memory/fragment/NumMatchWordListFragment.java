/*
 * Shows up to three numbers side by side, each with a list of matching words, and reports the word
 * a user taps. showMatchWords fills the columns from MatchWord entries through bindColumn, which
 * rewrites a column's label and its word list in place. Each column's word list is made in the
 * constructor and handed to its adapter in initView, so lists and adapters stay paired. A tap
 * finds the column from the clicked list view and passes the number and word to the listener.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseLazyFragment;
import com.dalvaro.memoryrace.util.TextStyleUtil;
import com.dalvaro.memoryrace.adapter.TextListAdapter;
import com.dalvaro.netlibrary.entity.MatchWord;

import java.util.ArrayList;

public class NumMatchWordListFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener {
    public ListView firstList;
    private ListView secondList;
    private ListView thirdList;

    private TextView firstCountText;

    private TextView secondCountText;

    private TextView thirdCountText;

    /**
     * Must not be reassigned: the adapter built in initView keeps this instance, and bindColumn
     * only clears and refills it.
     */
    private ArrayList<String> firstWords;

    private ArrayList<String> secondWords;

    private ArrayList<String> thirdWords;

    private TextListAdapter firstAdapter;

    private TextListAdapter secondAdapter;

    private TextListAdapter thirdAdapter;

    private MatchWordListener listener;

    public interface MatchWordListener {
        void onWordPicked(String number, String word);
    }

    /**
     * A null word blanks the column, leaving an empty label and no words. Otherwise the label
     * shows the number with spaces inserted by TextStyleUtil and the list takes all of the word's
     * entries. The adapter is notified in both cases.
     */
    protected void bindColumn(TextView numberView, ArrayList<String> matchWords, TextListAdapter matchAdapter, MatchWord word) {
        matchWords.clear();
        if (word != null) {
            numberView.setText(TextStyleUtil.insertSpaces(word.number));
            matchWords.addAll(word.wordList);
        } else {
            numberView.setText("");
        }
        matchAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_match_word_list;
    }

    public NumMatchWordListFragment() {
        ArrayList<String> arrayList = new ArrayList<>();
        this.firstWords = arrayList;
        this.secondWords = new ArrayList<>();
        this.thirdWords = new ArrayList<>();
    }

    public void showMatchWords(ArrayList<MatchWord> matchWords) {
        // Sizes 1 to 3 fill that many columns from the left and blank the rest; any other size,
        // including 0 or 4, blanks all three, so four matches show nothing.
        switch (matchWords.size()) {
            case 1:
                bindColumn(this.firstCountText, this.firstWords, this.firstAdapter, matchWords.get(0));
                bindColumn(this.secondCountText, this.secondWords, this.secondAdapter, (MatchWord) null);
                bindColumn(this.thirdCountText, this.thirdWords, this.thirdAdapter, (MatchWord) null);
                return;
            case 2:
                bindColumn(this.firstCountText, this.firstWords, this.firstAdapter, matchWords.get(0));
                bindColumn(this.secondCountText, this.secondWords, this.secondAdapter, matchWords.get(1));
                bindColumn(this.thirdCountText, this.thirdWords, this.thirdAdapter, (MatchWord) null);
                return;
            case 3:
                bindColumn(this.firstCountText, this.firstWords, this.firstAdapter, matchWords.get(0));
                bindColumn(this.secondCountText, this.secondWords, this.secondAdapter, matchWords.get(1));
                bindColumn(this.thirdCountText, this.thirdWords, this.thirdAdapter, matchWords.get(2));
                return;
            default:
                bindColumn(this.firstCountText, this.firstWords, this.firstAdapter, (MatchWord) null);
                bindColumn(this.secondCountText, this.secondWords, this.secondAdapter, (MatchWord) null);
                bindColumn(this.thirdCountText, this.thirdWords, this.thirdAdapter, (MatchWord) null);
                return;
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // All three lists share this fragment as their item listener; onItemClick tells them apart
        // by comparing the parent.
        this.firstList.setOnItemClickListener(this);
        this.secondList.setOnItemClickListener(this);
        this.thirdList.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        this.firstCountText = (TextView) findViewById(R.id.tv_1);
        this.secondCountText = (TextView) findViewById(R.id.tv_2);
        this.thirdCountText = (TextView) findViewById(R.id.tv_3);
        this.firstList = (ListView) findViewById(R.id.lv_1);
        this.secondList = (ListView) findViewById(R.id.lv_2);
        this.thirdList = (ListView) findViewById(R.id.lv_3);
        this.firstAdapter = new TextListAdapter(getContext(), this.firstWords);
        this.firstList.setAdapter(this.firstAdapter);
        this.secondAdapter = new TextListAdapter(getContext(), this.secondWords);
        this.secondList.setAdapter(this.secondAdapter);
        this.thirdAdapter = new TextListAdapter(getContext(), this.thirdWords);
        this.thirdList.setAdapter(this.thirdAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If the parent is none of the three lists, both strings stay empty and are still passed
        // on.
        String numberWithSpace = "";
        String matchWord = "";
        if (parent.equals(this.firstList)) {
            numberWithSpace = this.firstCountText.getText().toString();
            matchWord = this.firstWords.get(position);
        } else if (parent.equals(this.secondList)) {
            numberWithSpace = this.secondCountText.getText().toString();
            matchWord = this.secondWords.get(position);
        } else if (parent.equals(this.thirdList)) {
            numberWithSpace = this.thirdCountText.getText().toString();
            matchWord = this.thirdWords.get(position);
        }
        // Removes the spaces added for display, so a label "1 2" becomes "12"; position indexes
        // that column's word list directly.
        String number = numberWithSpace.replaceAll(" ", "");
        if (this.listener != null) {
            this.listener.onWordPicked(number, matchWord);
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and with none set, taps are ignored.
     */
    public void setOnItemClickListener(MatchWordListener listener) {
        this.listener = listener;
    }
}
