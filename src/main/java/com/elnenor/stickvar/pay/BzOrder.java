/*
 * Holds an order ID and its extension string, either returned by the order server or made locally
 * when that request fails, for copying into PayParams before payment.
 */
package com.elnenor.stickvar.pay;

public class BzOrder {

    private String order;
    private String extension;

    public BzOrder(String order, String extension) {
        this.order = order;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public String getOrder() {
        return order;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
