package app.recycler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocole;
import com.brivenix.urgdegarde2023_2024.R;

import model.Domaine;

public final class ProtocoleViewHolder extends RecyclerView.ViewHolder {
  public TextView rowText;
  /**
   * domaine must be assigned before a click. The extras carry row.id as "id" and row.idDomaine as
   * "domaine" to AffichageProtocole.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      ProtocoleViewHolder holder = ProtocoleViewHolder.this;
      Intent intent = new Intent(holder.activity, AffichageProtocole.class);
      Domaine row = ProtocoleViewHolder.this.domaine;
      intent.putExtra("id", row.id);
      row = ProtocoleViewHolder.this.domaine;
      intent.putExtra("domaine", row.idDomaine);
      ProtocoleViewHolder.this.activity.startActivity(intent);
    }
  };
  public Domaine domaine;

  public Activity activity;
  public Typeface typeface;

  /**
   * The view must contain R.id.rowText, or setTypeface throws.
   */
  public ProtocoleViewHolder(View view, Activity activity, Typeface typeface) {
    super(view);
    this.typeface = typeface;
    this.activity = activity;
    TextView textView = view.findViewById(R.id.rowText);
    this.rowText = textView;
    this.rowText.setTypeface(this.typeface);
    view.setOnClickListener(this.clickListener);
  }
}
