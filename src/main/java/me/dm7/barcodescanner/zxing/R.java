package me.dm7.barcodescanner.zxing;

public final class R {

    private R() {
        // Doesn't get called
    }

    public static final class attr {

        private attr() {
            // Doesn't get called
        }

        public static final int shouldScaleToFill = 2130969388;
    }

    public static final class color {

        private color() {
            // Doesn't get called
        }

        public static final int viewfinder_border = 2131100227;
        public static final int viewfinder_laser = 2131100228;
        public static final int viewfinder_mask = 2131100229;
    }

    public static final class integer {

        private integer() {
            // Doesn't get called
        }

        public static final int viewfinder_border_length = 2131361818;
        public static final int viewfinder_border_width = 2131361819;
    }

    public static final class styleable {

        private styleable() {
            // Doesn't get called
        }

        public static final int[] BarcodeScannerView = {
                R.attr.shouldScaleToFill
        };

        public static final int BarcodeScannerView_shouldScaleToFill = 0;
    }
}
