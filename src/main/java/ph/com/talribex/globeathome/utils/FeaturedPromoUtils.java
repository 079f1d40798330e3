package ph.com.talribex.globeathome.utils;

import java.util.Locale;

import r.a.a.e_2;
import r.a.a.f_2;
import r.a.a.q_2;
import r.a.a.v.b;

public class FeaturedPromoUtils {


    /**
     * A fixed Locale.ENGLISH keeps parsing of server strings the same on every device language.
     * The 'Z' in the pattern is a literal.
     */
    public static e_2 getInstantStartOfDay(String effectiveDate) {
        f_2 effectiveStartDate = f_2.Q0(
                effectiveDate,
                b.i(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        return e_2.U(effectiveStartDate.g0(q_2.r("UTC")));
    }

    public static e_2 getInstantEndOfOfDay(String effectiveEndDate) {
        f_2 endDate = f_2.Q0(
                effectiveEndDate,
                b.i(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        return e_2.U(endDate
                .g0(q_2.r("UTC"))
                .u0(1L)
                .l0(1L));
    }

    public static e_2 getInstant1WeekAfter(String effectiveStartDate) {
        f_2 createdDate = f_2.Q0(
                effectiveStartDate,
                b.i(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        return e_2.U(createdDate
                .g0(q_2.r("UTC"))
                .u0(7L));
    }

    public static e_2 getInstant1YearAfter(String effectiveStartDate) {
        f_2 createdDate = f_2.Q0(
                effectiveStartDate,
                b.i(DateUtils.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.ENGLISH)
        );
        return e_2.U(createdDate
                .g0(q_2.r("UTC"))
                .y0(1L));
    }

    /**
     * Used for determining if featured promo started already.
     **/
    public static boolean hasFeaturedPromoStarted(e_2 effectiveStartDate, e_2 currentInstant) {
        return effectiveStartDate.X(currentInstant);
    }

    /**
     * Used for determining if featured promo has not ended yet.
     **/
    public static boolean hasFeaturedNotYetEnded(e_2 effectiveEndDate, e_2 currentInstant) {
        return effectiveEndDate.Z(currentInstant);
    }
}
