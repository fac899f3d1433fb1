/*
 * Holds the inputs for GridLayoutCalculator.calculate in a mutable bean whose setters return this,
 * so a config can be built in one chained expression. The calculator only reads it and never
 * writes results back here.
 */
package com.zallato.partner.pub.widget.ninephoto.layout;

/**
 * 类说明：九宫格布局的配置
 *
 * @see GridLayoutCalculator
 */
public class GridConfig
{
    /**
     * 计算模式
     * <p>
     * <ul>
     * <li>0为自行计算行列</li>
     * <li>其他为等分扩充行列</li>
     * </ul>
     */
    private int mode;

    /**
     * 最大判断行数
     */
    private int maxRows;

    /**
     * 最大判断列数
     */
    private int maxColumns;

    /**
     * 参与计算单元的总宽度
     */
    private int width;

    /**
     * 参与计算的总个数
     */
    private int count;

    /**
     * 最终计算的总宽度
     */
    private float totalWidth;

    /**
     * 单元项大小
     */
    private float itemSize;

    /**
     * 水平间距
     */
    private float horizontalSpacing;

    /**
     * 垂直间距
     */
    private float verticalSpacing;

    /**
     * 宽度比例
     */
    private float widthRatio;

    /**
     * 高度比例
     */
    private float heightRatio;

    public GridConfig()
    {
    }

    /**
     * Arguments follow field order. The no-argument constructor leaves every number at zero,
     * including itemSize, which the calculator then uses as an item height of zero rather than the
     * -1 square default.
     */
    public GridConfig(int mode, int maxRows, int maxColumns, int width, int count,
                      float totalWidth, float itemSize, float horizontalSpacing, float verticalSpacing,
                      float widthRatio, float heightRatio)
    {
        super();
        this.mode = mode;
        this.maxRows = maxRows;
        this.maxColumns = maxColumns;
        this.width = width;
        this.count = count;
        this.totalWidth = totalWidth;
        this.itemSize = itemSize;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public int getMode()
    {
        return mode;
    }

    public GridConfig setMode(int mode)
    {
        this.mode = mode;
        return this;
    }

    public int getMaxRows()
    {
        return maxRows;
    }

    public GridConfig setMaxRows(int maxRows)
    {
        this.maxRows = maxRows;
        return this;
    }

    public int getMaxColumns()
    {
        return maxColumns;
    }

    public GridConfig setMaxColumns(int maxColumns)
    {
        this.maxColumns = maxColumns;
        return this;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * The calculator subtracts (maxColumns - 1) horizontal spacings from this width and divides
     * the rest by maxColumns to get the item width.
     */
    public GridConfig setWidth(int width)
    {
        this.width = width;
        return this;
    }

    public int getCount()
    {
        return count;
    }

    public GridConfig setCount(int count)
    {
        this.count = count;
        return this;
    }

    public float getTotalWidth()
    {
        return totalWidth;
    }

    public GridConfig setTotalWidth(float totalWidth)
    {
        this.totalWidth = totalWidth;
        return this;
    }

    public float getItemSize()
    {
        return itemSize;
    }

    /**
     * -1 makes items square, with height equal to the computed item width; any other value, zero
     * included, is used directly as the item height.
     */
    public GridConfig setItemSize(float itemSize)
    {
        this.itemSize = itemSize;
        return this;
    }

    public float getHorizontalSpacing()
    {
        return horizontalSpacing;
    }

    public GridConfig setHorizontalSpacing(float horizontalSpacing)
    {
        this.horizontalSpacing = horizontalSpacing;
        return this;
    }

    public float getVerticalSpacing()
    {
        return verticalSpacing;
    }

    public GridConfig setVerticalSpacing(float verticalSpacing)
    {
        this.verticalSpacing = verticalSpacing;
        return this;
    }

    public float getWidthRatio()
    {
        return widthRatio;
    }

    /**
     * Read only for a single item in mode 0: the image width is width times this ratio, 0 when the
     * ratio is not positive and the full width when it is above 1.
     */
    public GridConfig setWidthRatio(float widthRatio)
    {
        this.widthRatio = widthRatio;
        return this;
    }

    public float getHeightRatio()
    {
        return heightRatio;
    }

    /**
     * Read only in that same single-item case: the image height is width times this ratio, 0 when
     * not positive and not capped above.
     */
    public GridConfig setHeightRatio(float heightRatio)
    {
        this.heightRatio = heightRatio;
        return this;
    }
}
