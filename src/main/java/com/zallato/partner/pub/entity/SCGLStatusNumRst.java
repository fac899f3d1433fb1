/*
 * Carries twelve independent int counters, each behind a plain getter and setter, with no totals,
 * checks or other logic between them. Nothing here computes them, so each holds whatever the
 * caller last set.
 */
package com.zallato.partner.pub.entity;

public class SCGLStatusNumRst {
    /**
     * Every counter is a primitive int, so one that was never set reads 0 and cannot be told apart
     * from a real count of zero.
     */
    private int dqr;
    private int shz;
    private int scbtg;
    private int shtg;
    private int xqzg;
    private int tgqzg;
    /**
     * scbtg1 is its own field: setting scbtg leaves it unchanged, and the other way round.
     */
    private int scbtg1;
    private int sctg;
    private int dzg;
    private int zgz;
    private int zgzz;
    private int zgwc;


    /**
     * Setters accept any int, including negative values, and getters return them as stored.
     */
    public int getDqr() {
        return dqr;
    }

    public void setDqr(int dqr) {
        this.dqr = dqr;
    }

    public int getShz() {
        return shz;
    }

    public void setShz(int shz) {
        this.shz = shz;
    }

    public int getScbtg() {
        return scbtg;
    }

    public void setScbtg(int scbtg) {
        this.scbtg = scbtg;
    }

    public int getShtg() {
        return shtg;
    }

    public void setShtg(int shtg) {
        this.shtg = shtg;
    }

    public int getXqzg() {
        return xqzg;
    }

    public void setXqzg(int xqzg) {
        this.xqzg = xqzg;
    }

    public int getTgqzg() {
        return tgqzg;
    }

    public void setTgqzg(int tgqzg) {
        this.tgqzg = tgqzg;
    }

    public int getScbtg1() {
        return scbtg1;
    }

    public void setScbtg1(int scbtg1) {
        this.scbtg1 = scbtg1;
    }

    public int getSctg() {
        return sctg;
    }

    public void setSctg(int sctg) {
        this.sctg = sctg;
    }

    public int getDzg() {
        return dzg;
    }

    public void setDzg(int dzg) {
        this.dzg = dzg;
    }

    public int getZgz() {
        return zgz;
    }

    public void setZgz(int zgz) {
        this.zgz = zgz;
    }

    public int getZgzz() {
        return zgzz;
    }

    public void setZgzz(int zgzz) {
        this.zgzz = zgzz;
    }

    public int getZgwc() {
        return zgwc;
    }

    public void setZgwc(int zgwc) {
        this.zgwc = zgwc;
    }
}
