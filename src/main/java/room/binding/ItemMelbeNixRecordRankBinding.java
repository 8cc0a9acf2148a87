/*
 * Binds the item_guardian_seal_record_rank layout, a ConstraintLayout root with six required child
 * views, into final fields. The inflate overloads inflate without attaching, optionally add the
 * root to a parent, and pass it to bind. bind searches each ID in turn and either constructs the
 * binding or throws a NullPointerException naming the first missing ID.
 */
package room.binding;

public final class ItemMelbeNixRecordRankBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imgStealth;

    /**
     * Filled from ID iv_header and typed as AvatarImageView, so that view must be of that class,
     * or the assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final com.solrino.sharedbox.identify.avatar.AvatarImageView ivHeader;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivRankNumTop3;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvImprintingQuantity;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvNickname;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvNumNormal;

    /**
     * Private; within this class only bind calls it, and only once every view has been found, so
     * no field of an instance is null.
     */
    private ItemMelbeNixRecordRankBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView imgStealth, @androidx.annotation.NonNull com.solrino.sharedbox.identify.avatar.AvatarImageView ivHeader, @androidx.annotation.NonNull android.widget.ImageView ivRankNumTop3, @androidx.annotation.NonNull android.widget.TextView tvImprintingQuantity, @androidx.annotation.NonNull android.widget.TextView tvNickname, @androidx.annotation.NonNull android.widget.TextView tvNumNormal) {
        this.rootView = rootView;
        this.imgStealth = imgStealth;
        this.ivHeader = ivHeader;
        this.ivRankNumTop3 = ivRankNumTop3;
        this.tvImprintingQuantity = tvImprintingQuantity;
        this.tvNickname = tvNickname;
        this.tvNumNormal = tvNumNormal;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemMelbeNixRecordRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemMelbeNixRecordRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The layout resource is item_guardian_seal_record_rank, so a search by a layout name
        // derived from the class name will not find it. false keeps the inflated root as the
        // return value so that bind searches the item, not the parent.
        android.view.View root = inflater.inflate(com.solrino.room.R.layout.item_guardian_seal_record_rank, parent, false);
        // A true flag with a null parent throws NullPointerException here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemMelbeNixRecordRankBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // Lookup order is img_stealth, iv_header, iv_rank_num_top3, tv_imprinting_quantity,
        // tv_nickname, tv_num_normal. The first one that is absent is the ID in the exception,
        // even when later ones are also absent.
        missingId: {
            id = com.solrino.room.R.id.img_stealth;
            android.widget.ImageView imgStealth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgStealth != null) {
                id = com.solrino.room.R.id.iv_header;
                com.solrino.sharedbox.identify.avatar.AvatarImageView ivHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (ivHeader != null) {
                    id = com.solrino.room.R.id.iv_rank_num_top3;
                    android.widget.ImageView ivRankNumTop3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (ivRankNumTop3 != null) {
                        id = com.solrino.room.R.id.tv_imprinting_quantity;
                        android.widget.TextView tvImprintingQuantity = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (tvImprintingQuantity != null) {
                            id = com.solrino.room.R.id.tv_nickname;
                            android.widget.TextView tvNickname = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (tvNickname != null) {
                                id = com.solrino.room.R.id.tv_num_normal;
                                android.widget.TextView tvNumNormal = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (tvNumNormal != null) {
                                    return new ItemMelbeNixRecordRankBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imgStealth, ivHeader, ivRankNumTop3, tvImprintingQuantity, tvNickname, tvNumNormal);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the failed lookup, so if only tv_nickname is absent, the message ends in
        // id/tv_nickname.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
