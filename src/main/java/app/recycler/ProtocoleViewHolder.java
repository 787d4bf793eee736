/*
 * Row holder for a protocol entry whose click starts AffichageProtocole for the Domaine currently
 * held in domaine. The constructor only wires the text view, the typeface and the click listener;
 * binding code supplies domaine.
 */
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
   * domaine must be assigned before a click. The extras carry domaine.id as "id" and
   * domaine.idDomaine as "domaine" to AffichageProtocole.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      Intent intent = new Intent(ProtocoleViewHolder.this.activity, AffichageProtocole.class);
      // Both extras are read from domaine at click time, for example a protocol with id 12 under
      // domain 4 sends id=12 and domaine=4.
      intent.putExtra("id", ProtocoleViewHolder.this.domaine.id);
      intent.putExtra("domaine", ProtocoleViewHolder.this.domaine.idDomaine);
      ProtocoleViewHolder.this.activity.startActivity(intent);
    }
  };
  /**
   * The constructor leaves this null, and each click reads the Domaine assigned most recently.
   */
  public Domaine domaine;

  public Activity activity;
  public Typeface typeface;

  public ProtocoleViewHolder(View view, Activity activity, Typeface typeface) {
    super(view);
    this.typeface = typeface;
    this.activity = activity;
    this.rowText = view.findViewById(R.id.rowText);
    this.rowText.setTypeface(this.typeface);
    view.setOnClickListener(this.clickListener);
  }
}
