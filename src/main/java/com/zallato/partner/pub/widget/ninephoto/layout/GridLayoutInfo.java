/*
 * Carries the result of GridLayoutCalculator.calculate: row and column counts, the size of one
 * item and the size of the whole grid, in the same units as the config's width. Unlike
 * GridConfig's setters, these return nothing and cannot be chained.
 */
package com.zallato.partner.pub.widget.ninephoto.layout;

/**
 * 类说明：九宫格布局信息
 *
 * @see GridLayoutCalculator
 */
public class GridLayoutInfo
{
    /**
     * 行数
     */
    private int rows;

    /**
     * 列数
     */
    private int columns;

    /**
     * 单元项宽度
     */
    private float itemWidth;

    /**
     * 单元项高度
     */
    private float itemHeight;

    /**
     * 总宽度
     */
    private float totalWidth;

    /**
     * 总高度
     */
    private float totalHeight;

    public GridLayoutInfo()
    {
    }

    /**
     * For a single image in mode 0, the calculator passes the same width and height as both item
     * size and total size.
     */
    public GridLayoutInfo(int rows, int columns, float itemWidth, float itemHeight,
                          float totalWidth, float totalHeight)
    {
        super();
        this.rows = rows;
        this.columns = columns;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.totalWidth = totalWidth;
        this.totalHeight = totalHeight;
    }

    public int getRows()
    {
        return rows;
    }

    public void setRows(int rows)
    {
        this.rows = rows;
    }

    /**
     * locate divides by this value, so it must be positive before locate is used.
     */
    public int getColumns()
    {
        return columns;
    }

    public void setColumns(int columns)
    {
        this.columns = columns;
    }

    public float getItemWidth()
    {
        return itemWidth;
    }

    public void setItemWidth(float itemWidth)
    {
        this.itemWidth = itemWidth;
    }

    public float getItemHeight()
    {
        return itemHeight;
    }

    public void setItemHeight(float itemHeight)
    {
        this.itemHeight = itemHeight;
    }

    public float getTotalWidth()
    {
        return totalWidth;
    }

    public void setTotalWidth(float totalWidth)
    {
        this.totalWidth = totalWidth;
    }

    public float getTotalHeight()
    {
        return totalHeight;
    }

    public void setTotalHeight(float totalHeight)
    {
        this.totalHeight = totalHeight;
    }
}
