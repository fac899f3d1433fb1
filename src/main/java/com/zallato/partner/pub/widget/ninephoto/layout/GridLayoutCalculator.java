/*
 * Turns a GridConfig into a GridLayoutInfo. It derives an item width from the width, column limit
 * and horizontal spacing, picks row and column counts from the item count and mode, then adds
 * items and gaps into the overall size. locate maps an item index to its row and column using the
 * columns of an info this calculator produced.
 */
package com.zallato.partner.pub.widget.ninephoto.layout;

/**
 * 类说明：九宫格布局信息计算器
 *
 * @see GridLayoutInfo
 */
public class GridLayoutCalculator
{
    /**
     * 计算九宫格布局相关内容
     *
     * @param config 参与计算的九宫格布局配置
     * @return 九宫格布局信息
     */
    public GridLayoutInfo calculate(GridConfig config)
    {
        GridLayoutInfo gridLayoutInfo = null;
        if (config != null)
        {
            int calculateRows = config.getMaxRows();
            int calculateColumns = config.getMaxColumns();
            // maxColumns must be positive. Example: width 300, 3 columns and spacing 10 give (300
            // - 20) / 3 ≈ 93.3.
            float itemWidth = (config.getWidth() - (calculateColumns - 1) * config.getHorizontalSpacing()) / calculateColumns;
            float itemHeight = itemWidth;
            if (config.getItemSize() != -1)
            {
                itemHeight = config.getItemSize();
            }
            int mode = config.getMode();
            if (mode == 0)        //只有模式为0时计算行列数
            {
                if (config.getCount() == 1)        //只有一张图片时单独处理
                {
                    float widthRatio = config.getWidthRatio();
                    float heightRatio = config.getHeightRatio();
                    float mWidth = 0;
                    float mHeight = 0;
                    if (widthRatio <= 0)
                    {
                        mWidth = 0;
                    }
                    else if (widthRatio > 1)
                    {
                        mWidth = config.getWidth() * 1;
                    }
                    else
                    {
                        mWidth = config.getWidth() * widthRatio;
                    }
                    if (heightRatio <= 0)
                    {
                        mHeight = 0;
                    }
                    else
                    {
                        mHeight = config.getWidth() * heightRatio;
                    }
                    return new GridLayoutInfo(1, 1, mWidth, mHeight, mWidth, mHeight);
                }
                else
                {
                    // If count exceeds maxRows × maxColumns the grid keeps its maximum size.
                    // Otherwise, with 3 columns: count 4 gives 2 × 2 because 4 is a square larger
                    // than 3; count 5 gives ceil(5 / 3) = 2 rows of 3; count 2 gives 1 row of 3.
                    // Count 4 with 4 columns gives one row of 4.
                    if (calculateRows * calculateColumns >= config.getCount())
                    {
                        calculateRows = (int) Math.sqrt(config.getCount());
                        if (calculateRows * calculateRows == config.getCount())    //若开根号为整数则变一行多列或n行n列
                        {
                            if (config.getCount() <= calculateColumns)
                            {
                                calculateColumns = config.getCount();
                                calculateRows = 1;
                            }
                            else        //否则变为n行n列
                            {
                                calculateColumns = calculateRows;
                            }
                        }
                        else            //否则按最大列数计算行数（向上取整）
                        {
                            calculateRows = config.getCount() / calculateColumns + ((config.getCount() % calculateColumns != 0) ? 1 : 0);
                            calculateColumns = config.getMaxColumns();
                        }
                    }
                }
            }
            else                        //平均分配时
            {
                // Columns stay at maxColumns and only rows shrink to ceil(count / columns); for
                // example, 5 items in 3 columns take 2 rows.
                if (calculateRows * calculateColumns >= config.getCount())
                {
                    calculateRows = config.getCount() / calculateColumns + ((config.getCount() % calculateColumns != 0) ? 1 : 0);
                }
            }
            float mWidth = calculateColumns * itemWidth + (calculateColumns - 1) * config.getHorizontalSpacing();
            // For example, 2 rows of 93.3 with vertical spacing 10 give a height of about 196.7.
            float mHeight = calculateRows * itemHeight + (calculateRows - 1) * config.getVerticalSpacing();
            // Reached for one item only when mode is not 0: width becomes a single item wide,
            // while rows and height keep the values calculated above.
            if (config.getCount() == 1)    //只有一张图片时与itemWidth和itemHeight相同
            {
                mWidth = itemWidth;
            }
            gridLayoutInfo = new GridLayoutInfo(calculateRows, calculateColumns, itemWidth, itemHeight, mWidth, mHeight);
        }
        return gridLayoutInfo;
    }

    /**
     * 定位图片
     *
     * @param gridLayoutInfo 九宫格布局信息
     * @param position       图片位置
     * @return 图片所处行列
     */
    public int[] locate(GridLayoutInfo gridLayoutInfo, int position)
    {
        // A null info gives null. Zero columns make the division below throw ArithmeticException.
        if (gridLayoutInfo == null)
        {
            return null;
        }
        int[] row_column = new int[2];
        row_column[0] = position / gridLayoutInfo.getColumns();
        // Equivalent to position % columns; for example, position 4 with 3 columns gives row 1,
        // column 1.
        row_column[1] = position - row_column[0] * gridLayoutInfo.getColumns();
        return row_column;
    }
}
