/*
 * Lists the known offers. Each constant overrides seven abstract accessors: its service ID and SKU
 * strings, whether it can be shared, drawables for its button, background and badge, and its
 * campaign tag. The values are fixed for each constant, so callers pick a constant and read its
 * attributes. DEFAULT supplies empty strings and a badge of 0.
 */
package ph.com.talribex.globeathome.landing.myoffer;

import ph.com.talribex.globeathome.R;

public enum OfferSKU {
    /**
     * Paired with HomeSURF15 below, which differs only in serviceID and sku; the drawables, share
     * flag and campaign are the same.
     */
    HomeSURF15SMS{
        @Override
        public String serviceID() {
            return "7350";
        }

        @Override
        public String sku() {
            return "HS152D_SMS";
        }

        @Override
        public boolean share() {
            return true;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_0;
        }

        @Override
        public String campaign() {
            return "NIKLAUS";
        }
    },
    HomeSURF15 {
        @Override
        public String serviceID() {
            return "7353";
        }

        @Override
        public String sku() {
            return "HS152D";
        }

        @Override
        public boolean share() {
            return true;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_0;
        }

        @Override
        public String campaign() {
            return "NIKLAUS";
        }
    },
    /**
     * Filed under NIKLAUS like the HomeSURF constants, with the same bg_0 background and badge_0,
     * but not shareable.
     */
    GoSURF50 {
        @Override
        public String serviceID() {
            return "4393";
        }

        @Override
        public String sku() {
            return "HS_FREE500MB3D_PW";
        }

        @Override
        public boolean share() {
            return false;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_0;
        }

        @Override
        public String campaign() {
            return "NIKLAUS";
        }
    },
    /**
     * The last NIKLAUS entry on bg_0 with badge_0; each of the three that follow has its own
     * background and badge.
     */
    HomeSURF199 {
        @Override
        public String serviceID() {
            return "5376";
        }

        @Override
        public String sku() {
            return "HS_FREE3GB7D_PW";
        }

        @Override
        public boolean share() {
            return false;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_0;
        }

        @Override
        public String campaign() {
            return "NIKLAUS";
        }
    },
    /**
     * Shares serviceID 4769 with HappyHearts599, so a serviceID alone does not identify one
     * constant; sku tells them apart.
     */
    HomeSURF599 {
        @Override
        public String serviceID() {
            return "4769";
        }

        @Override
        public String sku() {
            return "HS_FREE10GB15D_PW";
        }

        @Override
        public boolean share() {
            return false;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_2;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_1;
        }

        @Override
        public String campaign() {
            return "NIKLAUS";
        }
    },
    /**
     * Shares 5377 with HappyHearts999. It pairs bg_3 with badge_2, one step above HomeSURF599's
     * bg_2 and badge_1.
     */
    HomeSURF999 {
        @Override
        public String serviceID() {
            return "5377";
        }

        @Override
        public String sku() {
            return "HS_FREE15GB30D_PW";
        }

        @Override
        public boolean share() {
            return false;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_3;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_2;
        }

        @Override
        public String campaign() {
            return "NIKLAUS";
        }
    },
    /**
     * Shares 5378 with HappyHearts1499 and has the highest background and badge indices, bg_4 and
     * badge_3.
     */
    HomeSURF1499 {
        @Override
        public String serviceID() {
            return "5378";
        }

        @Override
        public String sku() {
            return "HS_FREE20GB30D_PW";
        }

        @Override
        public boolean share() {
            return false;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_4;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_3;
        }

        @Override
        public String campaign() {
            return "NIKLAUS";
        }
    },
    /**
     * The three HAPPYHEARTS constants reuse the service IDs of HomeSURF599, 999 and 1499. They
     * differ from those in sku, campaign, a share flag of true, and the plain bg_0 and badge_0
     * drawables.
     */
    HappyHearts599 {
        @Override
        public String serviceID() {
            return "4769";
        }

        @Override
        public String sku() {
            return "HHxDIOR599";
        }

        @Override
        public boolean share() {
            return true;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_0;
        }

        @Override
        public String campaign() {
            return "HAPPYHEARTS";
        }
    },
    HappyHearts999 {
        @Override
        public String serviceID() {
            return "5377";
        }

        @Override
        public String sku() {
            return "HHxDIOR999";
        }

        @Override
        public boolean share() {
            return true;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_0;
        }

        @Override
        public String campaign() {
            return "HAPPYHEARTS";
        }
    },
    HappyHearts1499 {
        @Override
        public String serviceID() {
            return "5378";
        }

        @Override
        public String sku() {
            return "HHxDIOR1499";
        }

        @Override
        public boolean share() {
            return true;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        @Override
        public int badge() {
            return R.drawable.my_offers_badge_0;
        }

        @Override
        public String campaign() {
            return "HAPPYHEARTS";
        }
    },
    /**
     * Fallback with empty serviceID, sku and campaign; it is still shareable and keeps the common
     * button and background.
     */
    DEFAULT {
        @Override
        public String serviceID() {
            return "";
        }

        @Override
        public String sku() {
            return "";
        }

        @Override
        public boolean share() {
            return true;
        }

        @Override
        public int button() {
            return R.drawable.button_subscribe_background;
        }

        @Override
        public int background() {
            return R.drawable.my_offers_bg_0;
        }

        // 0 is never a valid Android resource ID, so DEFAULT names no badge drawable, unlike every
        // other constant.
        @Override
        public int badge() {
            return 0;
        }

        @Override
        public String campaign() {
            return "";
        }
    };

    /**
     * These methods are abstract, so a new constant will not compile until it overrides all seven.
     */
    public abstract String serviceID();

    public abstract String sku();

    /**
     * share() is true for six constants, DEFAULT among them, and false for GoSURF50 and
     * HomeSURF199, 599, 999 and 1499.
     */
    public abstract boolean share();

    /**
     * These return drawable resource IDs from R; button() gives the same drawable for every
     * constant.
     */
    public abstract int button();
    public abstract int background();
    public abstract int badge();

    /**
     * campaign() is NIKLAUS for the first seven constants, HAPPYHEARTS for the next three and
     * empty for DEFAULT.
     */
    public abstract String campaign();
}
