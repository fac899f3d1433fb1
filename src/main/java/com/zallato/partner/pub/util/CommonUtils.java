/*
 * Static helpers for money conversion and formatting, byte and hex conversion, phone number checks
 * and masking, safe parsing of text, soft keyboard hiding and saving partner records. Almost every
 * method is stateless and works only on its arguments. The exceptions are bindTapSequence, whose
 * two click listeners share the instance counters tapCount and confirmCount, and
 * saveOrUpdatePartners, which reads and writes the database returned by DbManagerProvider. Many
 * parsers catch their own exceptions and return zero, an empty string or the input, so callers get
 * a default value rather than an error.
 */
package com.zallato.partner.pub.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zallato.core.base.common.Provider;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.db.DbManagerProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * Converts a yuan amount to cents. The BigDecimal holds the exact binary value of the double,
     * and intValue drops any fractional cent toward zero instead of rounding it.
     */
    public static int toCents(double money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        bigDecimal = bigDecimal.multiply(new BigDecimal(100));
        int cents = bigDecimal.intValue();
        return cents;
    }

    /**
     * Reads the first two bytes as a big-endian unsigned 16-bit value, so {0x12, 0x34, ...} gives
     * 0x1234 = 4660. Arrays shorter than two bytes give 0.
     */
    public static int firstTwoBytesToInt(byte[] data) {
        int ret = 0;
        if (data.length < 2) return ret;
        for (int i = 0; i < 2; i++)
            ret = (ret << 8) | (data[i] & 0xFF);
        return ret;
    }

    /**
     * 将byte数组转hex16进制字符串
     */
    public static String toHexList(byte[] bytes) {
        // Each byte is written as ",0x" plus unpadded hex, so the result starts with a comma: {1,
        // -1} gives ",0x1,0xff". An empty array gives "".
        String content = "";
        for (int i = 0; i < bytes.length; i++) {
            content += "," + "0x" + Integer.toHexString((int) bytes[i] & 0xff);
        }
        return content;
    }

    /**
     * Masking with 0xff keeps negative bytes unsigned, so -1 gives "0xff".
     */
    public static String byteToHex(byte b) {
        return "0x" + Integer.toHexString(b & 0xff);
    }

    /**
     * 功能描述:byte数组转换成hex16进制字符串
     */
    public static String bytesToHex(byte[] args) {
        // Bytes are appended without zero padding or separators, so {0x0A, 0xFF} gives "aff". The
        // output cannot be split back into bytes unambiguously.
        StringBuilder sb = new StringBuilder();
        for (byte b : args) {
            sb.append(Integer.toHexString(b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Little-endian layout, the reverse of firstTwoBytesToInt: 0x01020304 gives {4, 3, 2, 1}.
     */
    public static byte[] intToBytes(int num) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((num >> 24) & 0xff);
        bytes[2] = (byte) ((num >> 16) & 0xff);
        bytes[1] = (byte) ((num >> 8) & 0xff);
        bytes[0] = (byte) (num & 0xff);
        return bytes;
    }

    /**
     * Returns "-1" when the input is null or not 11 characters after trimming. Otherwise the first
     * three digits are matched against three disjoint prefix groups, giving "01", "02" or "03",
     * and "00" when none match. For example, " 13812345678 " trims to 11 characters and its prefix
     * 138 gives "01".
     */
    public static String getCarrierCode(String mobileNum){
        String carrierCode = "";
        if(mobileNum==null || mobileNum.trim().length()!=11){
            return "-1";
        }
        if(mobileNum.trim().substring(0,3).equals("134")||mobileNum.trim().substring(0,3).equals("135")||
                mobileNum.trim().substring(0,3).equals("136")||mobileNum.trim().substring(0,3).equals("137")||
                mobileNum.trim().substring(0,3).equals("138")||mobileNum.trim().substring(0,3).equals("139")||
                mobileNum.trim().substring(0,3).equals("150")||mobileNum.trim().substring(0,3).equals("151")||
                mobileNum.trim().substring(0,3).equals("152")||mobileNum.trim().substring(0,3).equals("157")||
                mobileNum.trim().substring(0,3).equals("158")||mobileNum.trim().substring(0,3).equals("159")||
                mobileNum.trim().substring(0,3).equals("187")||mobileNum.trim().substring(0,3).equals("188")){
            carrierCode = "01";
        }
        if(mobileNum.trim().substring(0,3).equals("130")||mobileNum.trim().substring(0,3).equals("131")||
                mobileNum.trim().substring(0,3).equals("132")||mobileNum.trim().substring(0,3).equals("156")||
                mobileNum.trim().substring(0,3).equals("185")||mobileNum.trim().substring(0,3).equals("186")){
            carrierCode = "02";
        }
        if(mobileNum.trim().substring(0,3).equals("133")||mobileNum.trim().substring(0,3).equals("153")||
                mobileNum.trim().substring(0,3).equals("180")||mobileNum.trim().substring(0,3).equals("189")){
            carrierCode = "03";
        }
        if(carrierCode.trim().equals("")){
            carrierCode = "00";
        }
        return carrierCode;
    }

    /**
     * Scans from the last character to the first and fails on the first non-digit. An empty string
     * returns true. Character.isDigit also accepts digits from non-Latin scripts.
     */
    public static boolean isDigitsOnly(String str) {
        final int len = str.length();
        for (int i = len - 1; i >= 0; i--) {
            final char c = str.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires exactly 11 characters matching the whole pattern: a leading 1, one character from
     * the bracket class, then nine digits. For example, "13912345678" passes.
     */
    public static final boolean isMobileNumber(String mobile) {
        String str = "[1][3,4,5,7,8,9][0-9]{9}";
        return Pattern.matches(str, mobile);
    }

    /**
     * Number of spaceTab clicks in the current sequence. It is shared with confirmCount across
     * both listeners set up by bindTapSequence.
     */
    private int tapCount;
    /**
     * Number of confirm clicks in the current sequence. It must trail tapCount by at most one for
     * the sequence to stay valid.
     */
    private int confirmCount;
    /**
     * 两个view都设置onClickListener
     * 按第一个、第二个view交替点击计数，顺序不对则重新计数
     *
     * @param context
     * @param spaceTab
     * @param confirm
     */
    public void bindTapSequence(Context context, View spaceTab, View confirm) {
        // The expected order is spaceTab, confirm, spaceTab, confirm, spaceTab. Any click out of
        // that order sets both counters back to zero.
        spaceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this increment, tapCount must be exactly one ahead of confirmCount. For
                // example, the second spaceTab click needs confirmCount == 1.
                tapCount++;
                //连续点击3次后，归零
                if (tapCount > 3) {
                    tapCount = 0;
                    confirmCount = 0;
                    // 再次点击必然从1开始
                }
                //如果顺序不是1，2，3， 重新来
                if (tapCount == 1 && confirmCount != 0 || tapCount == 2 && confirmCount != 1 || tapCount == 3 && confirmCount != 2) {
                    // A spaceTab click with the wrong number of confirms restarts the sequence, so
                    // a second spaceTab click before any confirm gives tapCount 2 with
                    // confirmCount 0 and is reset.
                    confirmCount = 0;
                    tapCount = 0;
                }
                // The third valid spaceTab click ends the sequence and clears both counters.
                if (tapCount == 3) {
                    tapCount = 0;
                    confirmCount = 0;
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm click with no spaceTab click before it leaves confirmCount at 1
                // against tapCount 0, and the check below resets both.
                if (tapCount == 0) {
                    confirmCount = 0;
                    tapCount = 0;
                }
                confirmCount++;
                // Each confirm must bring confirmCount level with tapCount. Two confirms in a row
                // make confirmCount one ahead and reset the sequence.
                if (confirmCount != tapCount) {
                    confirmCount = 0;
                    tapCount = 0;
                }
            }
        });
    }
    /**
     * Always shows two decimals using DecimalFormat's default HALF_EVEN rounding, so 1.5 gives
     * "1.50".
     */
    public static String formatMoney(double money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }
    /**
     * Shows up to two decimals and drops trailing zeros, so 2.50 gives "2.5" and 3.0 gives "3".
     */
    public static String formatNumberTrim(double value) {
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(value);
    }
    /**
     * Divides cents by 100 to scale 2, which is exact for any long, then formats with two
     * decimals: 12345 gives "123.45" and -5 gives "-0.05".
     */
    public static String formatFenAsYuan(long money) {
        BigDecimal moneyBd = new BigDecimal(money);
        moneyBd = moneyBd.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(moneyBd);
    }
    /**
     * Same pattern and rounding as formatMoney.
     */
    public static String formatMoneyPlain(double money){
        DecimalFormat df=new DecimalFormat("0.00");
        return df.format(money);
    }

    /**
     * Divides cents by 100 like formatFenAsYuan but drops trailing zeros, so 12300 gives "123" and
     * 12350 gives "123.5".
     */
    public static String formatFenAsYuanTrim(long money){
        BigDecimal BDMoney = new BigDecimal(money);
        BDMoney = BDMoney.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat df=new DecimalFormat("0.##");
        return df.format(BDMoney);
    }

    /**
     * Empty or null text gives ZERO. Text BigDecimal rejects, such as "abc", is caught and also
     * gives ZERO, so callers cannot tell a bad value from zero.
     */
    public static BigDecimal parseDecimal(String text) {
        if (TextUtils.isEmpty(text)) {
            return BigDecimal.ZERO;
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(text);
        } catch (Exception e) {
            e.printStackTrace();
            bigDecimal = BigDecimal.ZERO;
        }
        return bigDecimal;
    }

    /**
     * Same steps and fallbacks as parseDecimal.
     */
    public static BigDecimal parseDecimalSafe(String text) {
        if (TextUtils.isEmpty(text)) {
            return BigDecimal.ZERO;
        }
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(text);
        } catch (Exception e) {
            e.printStackTrace();
            bigDecimal = BigDecimal.ZERO;
        }
        return bigDecimal;
    }

    /**
     * 将元转成分，并且没有小数
     *
     * @param valueYuan
     * @return
     */
    public static long yuanToFen(String valueYuan) {
        // Text BigDecimal cannot parse throws here because nothing catches it. longValue truncates
        // any fraction of a cent, so "12.345" gives 1234.
        BigDecimal bigPrice = new BigDecimal(valueYuan);
        bigPrice = bigPrice.multiply(new BigDecimal(100));
        long valueFen = bigPrice.longValue();
        return valueFen;
    }

    /**
     * Empty or null gives 0. Unparseable text is caught and also gives 0. Float.valueOf also
     * accepts forms such as "1e3".
     */
    public static float parseFloatSafe(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        float value = 0;
        try {
            value = Float.valueOf(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }
    /**
     * Returns "0" for null or "", and otherwise returns the text unchanged.
     */
    public static String emptyToZero(String text) {
        if (TextUtils.isEmpty(text)) {
            return "0";
        } else {
            return text;
        }
    }

    /**
     * 隐藏键盘
     * Dismiss the soft keyboard
     *
     * @param window
     */
    public static void hideKeyboard(Window window) {
        // Hides the soft keyboard for the given window by passing its decor view's window token to
        // the InputMethodManager. A null window or a missing service is skipped without error.
        if (window == null)
            return;
        InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && window.getDecorView() != null)
            imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
    }

    /**
     * Delegates to the Window overload with the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity.getWindow());
    }

    /**
     * Acts only when the view is an EditText. It reads the box's window position, builds its right
     * and bottom edges from width and height, and hides the keyboard when the touch falls outside
     * the box. Any exception is printed and ignored.
     */
    public static void hideKeyboardIfOutside(MotionEvent event, View view, Window context) {
        try {
            if (view != null && view instanceof EditText) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                view.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + view.getHeight();
                int right = left + view.getWidth();
                if (event.getRawX() < left || event.getRawX() > right
                        || event.getY() < top || event.getRawY() > bottom) {
                    // 点击的是输入框以外的区域，隐藏键盘
                    hideKeyboard(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取第二个“_”之后的内容，不足两个“_”时返回空字符串
     * @param imagePath
     * @return
     */
    public static String getTextAfterSecondUnderscore(String imagePath){
        // Example: "a_b_c_d" gives "c_d". "a_b" has no underscore after the first one, so it gives
        // "". Null input also gives "".
        String str="";
        try {
            //判断是否存在“_”:true
            if(imagePath != null && imagePath.contains("_")){
                String rest = imagePath.substring(imagePath.indexOf("_")+1);

                if(rest.contains("_"))
                    str = rest.substring(rest.indexOf("_")+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The cast truncates toward zero, so value 1 and total 3 give 33.33 and then "33%". A zero
     * total gives "--%" instead of dividing.
     */
    public static String toPercent(double value,double total) {
        if(total==0){
            return "--%";
        }
        return (int)((value/total)*100)+"%";
    }

    public static String getUrlPath(String imagePath) {
        try {
            URL url = new URL(imagePath);
            return url.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Unlike yuanToFen, keeps the fraction: "1.234" gives 123.400. Empty or null gives 0, while
     * unparseable text throws.
     */
    public static BigDecimal yuanToFenDecimal(String currencyString) {
            if(TextUtils.isEmpty(currencyString)){
                currencyString = "0";
            }
            BigDecimal deciamlValue = new BigDecimal(currencyString);
            deciamlValue = deciamlValue.multiply(new BigDecimal(100));
            return deciamlValue;
    }

    /**
     * @param phoneNumber 未脱敏的手机号
     * @return
     */
    public static String maskPhone(String phoneNumber) {
        // Keeps characters 0 to 2 and 7 to 10 around four asterisks, so "13812345678" gives
        // "138****5678". Input shorter than 11 characters or null is caught and gives "".
        // Characters after the eleventh are dropped.
        String maskedPhone = "";
        try {
            String subOne = phoneNumber.substring(0, 3);
            String subTwo = phoneNumber.substring(7, 11);
            maskedPhone = subOne + "****" + subTwo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maskedPhone;
    }

    /**
     * Builds a new list holding the result of get() for each element, cast to T. A null or empty
     * input gives an empty list, never null.
     */
    public static <T extends Provider> List<T> copyItems(List<T> dataSet) {
        List<T> entitySet = new ArrayList<>();
        if (dataSet != null && dataSet.size() > 0) {
            for (T t : dataSet) {
                entitySet.add(((T) t.get()));
            }
        }
        return entitySet;
    }

    /**
     * Null and size 0 are both treated as empty.
     */
    public static boolean isListEmpty(List list) {
        if(list==null || list.size()==0) return true;
        else
            return false;
    }

    public static String emptyToZeroText(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public static String emptyText() {
        return "";
    }


    //使用DecimalFormat 保留一位小数,四舍五入
    public static String formatOneDecimal(double value) {
        // Example: 2.25 gives "2.3" under HALF_UP, and 2.0 gives "2" because "#" drops a trailing
        // zero.
        DecimalFormat df =new DecimalFormat("0.#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }


    /**
     * Up to two decimals with HALF_UP, so 2.125 gives "2.13" and 2.10 gives "2.1".
     */
    public static String formatTwoDecimalsHalfUp(double value) {
        DecimalFormat df =new DecimalFormat("0.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
    
    /**
     * Up to three decimals with HALF_UP, so 0.0625 gives "0.063".
     */
    public static String formatThreeDecimals(double value) {
        DecimalFormat df =new DecimalFormat("0.###");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * A null or empty list returns without touching the database. Any database exception is
     * printed and ignored.
     */
    public static void saveOrUpdatePartners(List<MyPartnerEntity> partnerList) {
        if(partnerList==null || partnerList.size()==0){
            return;
        }
        try {
            List<MyPartnerEntity> saveList = new ArrayList<MyPartnerEntity>();
            saveList.addAll(partnerList);
            // Stored records are matched with indexOf, so matching depends on MyPartnerEntity's
            // equals.
            List<MyPartnerEntity> entityList = DbManagerProvider.getDbManager().findAll(MyPartnerEntity.class);
            if (entityList != null && entityList.size() > 0) {
                for (MyPartnerEntity partner : saveList) {
                    //数据库中已存在的记录沿用原有的_id
                    if (entityList.indexOf(partner)!=-1) {
                        // Copies the stored _id onto the incoming entity. saveList holds the same
                        // objects as partnerList, so the caller's entities are changed too.
                        partner.set_id(entityList.get(entityList.indexOf(partner)).get_id());
                    }
                }
            }
            // Saves the whole list in one call: matched entities carry their stored _id, and
            // unmatched ones keep whatever _id they had.
            DbManagerProvider.getDbManager().saveOrUpdate(saveList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both bounds are exclusive: true only for chars greater than 0x4E00 and less than 0x9FA5.
     */
    public static boolean isChineseChar(char c) {
        return c > 0x4E00 && c < 0x9FA5;
    }

    /**
     *
     * @param currencyType 货币类型
     * @return
     */
    public static String currencyName(int currencyType) {
        // Codes 1 to 4 map to fixed names. Any other code, including 0 and negatives, gives "未知".
        switch (currencyType) {
            case 1:
                return "人民币";
            case 2:
                return "美元";
            case 3:
                return "欧元";
            case 4:
                return "澳元";
            default:
                return "未知";
        }
    }

    /**
     * Null becomes "", and any other string, including blank ones, is returned as is.
     */
    public static String nullToEmpty(String str) {
        if(str == null)
            str = "";
        return str;
    }
}
