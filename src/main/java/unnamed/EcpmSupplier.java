/*
 * Passes an ad loader's eCPM to a price callback as a string, but only for position types 6 and 4,
 * by way of the shared EcpmDispatcher.
 */
package unnamed;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmSupplier implements PriceListener {


    private static final String logTag = StringCipher.decryptString("");

    @Override
    public int getPriority() {
        return 7;
    }




    @Override
    public void requestEcpm(final AdLoader adLoader, final PriceListener.PriceCallback callback) {
        // A null loader returns without calling the callback, so the caller gets no price.
        if (adLoader == null) {
            return;
        }

        int positionType = adLoader.getPositionType();


        // Any other position type also ends without a callback.
        if (positionType == 6 || positionType == 4) {


            EcpmDispatcher.getInstance().dispatch(adLoader.getEcpm(), new EcpmDispatcher.ECPMCallback() {
                @Override
                public void onPrepared(BigDecimal ecpm) {
                    // The price text comes from BigDecimal.toString, which can use exponent
                    // notation.
                    callback.onPriceReady(ecpm.toString());
                }

            });
        }
    }


    @Override
    public void onPrepare(PriceCallback priceCallback) {
    }
}
