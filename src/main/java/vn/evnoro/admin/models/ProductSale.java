/*
 * Mutable sale tier holding an integer from-to range, a sale value and an error flag; it is plain
 * Java with no JSON annotations.
 */
package vn.evnoro.admin.models;

public class ProductSale{

    /**
     * from and to are stored exactly as given, and nothing checks their order; new ProductSale(10,
     * 5, 3) keeps 10 and 5.
     */
    private int from;
    private int to;
    private int sale;
    private boolean errorInfo;

    /**
     * Leaves every field at its default: 0, 0, 0 and false.
     */
    public ProductSale(){}

    /**
     * Sets the error flag to false explicitly, which matches the default, so a new tier always
     * starts without an error.
     */
    public ProductSale(int from, int to, int sale) {
        this.from = from;
        this.to = to;
        this.sale = sale;
        this.errorInfo = false;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public boolean isErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(boolean errorInfo) {
        this.errorInfo = errorInfo;
    }
}
