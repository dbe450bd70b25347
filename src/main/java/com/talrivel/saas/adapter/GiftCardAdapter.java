/*
 * Binds gift card entries, choosing a background and panel by card type and swapping the
 * activation button for an activated marker by use type. Types 1 and 3 show the amount panel with
 * the card's amount. Type 2 shows the course panel with code, password and up to three course
 * names. The activation button is registered as a child click, so taps reach the adapter's
 * item-child-click listener rather than a handler set here.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.GiftCardEntity;

public class GiftCardAdapter extends BaseQuickAdapter<GiftCardEntity.EntityBean.ListBean, BaseViewHolder> {

  public GiftCardAdapter() {
    super(R.layout.item_gift_card);
  }
  @Override
  protected void convert(BaseViewHolder helper, GiftCardEntity.EntityBean.ListBean item) {

    // Card types other than 1, 2 and 3 match no case, so the background, the panels and the child
    // click registration keep whatever the recycled row last had.
    switch (item.getCardType()) {
      case 1:
        helper.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_student);
        helper.setGone(R.id.gift_course_rl,false)
          .setGone(R.id.gift_stu_mon_rl,true)
          .setText(R.id.gift_price, String.valueOf(item.getGiftCard().getAmount()))
          .addOnClickListener(R.id.gift_activation_btn);
        break;
      case 2:
        helper.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_course);
        helper.setGone(R.id.gift_course_rl,true)
            .setGone(R.id.gift_stu_mon_rl,false)
            .addOnClickListener(R.id.gift_activation_btn);
        helper.setText(R.id.gift_account_num, String.valueOf(item.getCode()))
        .setText(R.id.gift_pwd, String.valueOf(item.getCodePwd()));
        // Only course counts of 1, 2 or 3 are written; with 0 or more than three, all three name
        // lines keep their previous text. The first line is never hidden, and setVisible(false)
        // makes unused lines INVISIBLE, so they still take up space.
        int size = item.getGiftCard().getCourseList().size();
        if(size == 1){
          helper.setText(R.id.gift_account_one,"· " + item.getGiftCard().getCourseList().get(0).getCourseName())
              .setVisible(R.id.gift_account_two,false)
              .setVisible(R.id.gift_account_three,false);
        }
        if(size == 2){
          helper.setText(R.id.gift_account_one,"· " + item.getGiftCard().getCourseList().get(0).getCourseName())
              .setText(R.id.gift_account_two,"· " + item.getGiftCard().getCourseList().get(1).getCourseName())
              .setVisible(R.id.gift_account_two,true)
              .setVisible(R.id.gift_account_three,false);
        }
        if(size == 3){
          helper.setText(R.id.gift_account_one,"· " + item.getGiftCard().getCourseList().get(0).getCourseName())
              .setText(R.id.gift_account_two,"· "  + item.getGiftCard().getCourseList().get(1).getCourseName())
              .setText(R.id.gift_account_three,"· " + item.getGiftCard().getCourseList().get(2).getCourseName())
              .setVisible(R.id.gift_account_two,true)
              .setVisible(R.id.gift_account_three,true);
        }
        break;
      case 3:
        helper.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_money);
        helper.setGone(R.id.gift_course_rl,false)
          .setGone(R.id.gift_stu_mon_rl,true)
          .setText(R.id.gift_price, String.valueOf(item.getGiftCard().getAmount()))
          .addOnClickListener(R.id.gift_activation_btn);
        break;
    }
    // Use type 1 shows the activation button and hides the activated marker; every other value
    // removes the button and shows the marker.
    if (item.getUseType() == 1) {
      helper.setGone(R.id.gift_activation_btn, true)
        .setGone(R.id.already_activation, false);
    } else {
      helper.setGone(R.id.gift_activation_btn, false)
        .setGone(R.id.already_activation, true);
    }
  }
}
