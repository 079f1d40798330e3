package ph.com.talribex.globeathome.dior.shake;

import java.util.concurrent.TimeUnit;

import k.a.g_2;
import k.a.n.b.a;
import k.a.o.b;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIImpl;

public class ShakeImpl extends AbstractDIImpl<IShake.View> implements IShake.Presenter {

    public ShakeImpl(IShake.View viewMethod) {
        super(viewMethod);
    }

    @Override
    public b startTimer(Runnable onTimerDone) {
        // Waits 5 seconds, then runs onTimerDone. An error runs it too, so the gift still plays
        // when the delay fails.
        return g_2.F(true).f(5, TimeUnit.SECONDS)
                .V(k.a.u.a.b())
                .J(a.a())
                .S( data -> {
                    onTimerDone.run();
                }, error -> {
                    onTimerDone.run();
                });
    }
}
