/*
 * Looks up the words stored for a digit string in text assets. findMatchWord picks an asset file
 * from the length and first digits of the number and checks that it exists with hasAsset. It
 * parses the file with loadMatchWords, which reads it through readAssetText, and then scans for an
 * exact number match. Nothing is cached, so each lookup rereads and reparses the whole file.
 */
package com.dalvaro.memoryrace.numbers;

import android.content.Context;
import android.content.res.AssetManager;

import com.dalvaro.netlibrary.entity.MatchWord;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;

/**
 * 加载匹配词
 *
 */
public class MatchWordLoader {
    static final HostnameVerifier platformVerifier = new PlatformHostnameVerifier();

    /**
     * 判断assets目录下是否有该文件
     *
     * @param context
     * @param name
     * @return
     */
    public static boolean hasAsset(Context context, String name) {
        AssetManager am = context.getAssets();
        boolean exist = false;
        try {
            // Lists only the top level of the assets folder, so a name that includes a subfolder
            // path never matches; an IOException is printed and the method returns false.
            String[] fileList = am.list("");
            for (String file : fileList) {
                if (file.equals(name)) {
                    exist = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * 从文件中查找MatchWord
     *
     * @param context
     * @param number
     * @return
     */
    public static MatchWord findMatchWord(Context context, String number) {
        String filename = "";
        // Example: "7" reads 1.txt, "31" reads 31.txt and "3141" reads 31L.txt; an empty number
        // makes substring throw.
        switch (number.length()) {
            case 1:
                filename = "1.txt";
                break;
            case 2:
                filename = number + ".txt";
                break;
            default:
                filename = number.substring(0, 2) + "L.txt";
                break;
        }
        ArrayList<MatchWord> wordArr = null;
        if(hasAsset(context,filename)){
            try {
                wordArr = loadMatchWords(context, filename);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null here means the file is missing, unreadable or unparsable; null is also returned
        // below when no entry has exactly this number.
        if (wordArr == null) {
            return null;
        }
        for (int i = 0; i < wordArr.size(); i++) {
            MatchWord word = wordArr.get(i);
            if (word.number.equals(number)) {
                return word;
            }
        }
        return null;
    }

    public static ArrayList<MatchWord> loadMatchWords(Context context,
                                                      String filename) throws Exception {
        String strTxt = readAssetText(context, filename);
        if (strTxt == null) {
            return null;
        }
        // Entries are separated by ',' and split at ':' into a trimmed number and word; an entry
        // without ':' is skipped, and anything after a second ':' is ignored. Example: "12:a,
        // 12:b" gives one MatchWord for "12" with words a and b.
        String[] strArr = strTxt.split(",");
        ArrayList<MatchWord> wordArr = new ArrayList<MatchWord>();
        for (String element : strArr) {
            String[] sp = element.split(":");
            if (sp.length > 1) {
                String number = sp[0].trim();
                String word = sp[1].trim();
                MatchWord x = null;
                for (int i = 0; i < wordArr.size(); i++) {
                    MatchWord y = wordArr.get(i);
                    if (y.number.equals(number)) {
                        x = y;
                    }
                }

                if (x == null) {
                    x = new MatchWord();
                    x.number = number;
                    x.wordList = new ArrayList<String>();
                    wordArr.add(x);
                }
                // Keeps at most 50 words per number; any later ones are dropped.
                if (x.wordList.size() < 50) {
                    x.wordList.add(word);
                }
            }
        }
        return wordArr;
    }

    public static String readAssetText(Context context, String assetName) {
        InputStream in = null;
        try {
            AssetManager am = context.getAssets();

            in = am.open(assetName);

            // 跳过2字节的BOM，其余按小端UTF-16解码
            in.skip(2);
            byte[] arr = new byte[in.available() * 2];
            in.read(arr);
            in.close();
            StringBuffer sb = new StringBuffer();
            int i = 0;
            while (i < arr.length) {
                // Java bytes are signed, so a negative value gets 256 added to bring it into 0 to
                // 255 before each pair is combined with the low byte first. Example: bytes 0x31
                // and 0x00 give the character '1'.
                int c1 = arr[i];
                if (c1 < 0) {
                    c1 = 256 + c1;
                }
                i += 1;
                int c2 = arr[i];
                if (c2 < 0) {
                    c2 = 256 + c2;
                }
                i += 1;
                int c3 = (c1) + (c2 << 8);
                sb.append((char) c3);

            }
            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException excep) {
                    excep.printStackTrace();
                }
            }
        }

        // Reached only after an IOException, which has already been printed.
        return null;
    }
}
